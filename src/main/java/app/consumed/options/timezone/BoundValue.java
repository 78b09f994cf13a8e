/*
 * Holds a starting value beside a writable live field, so that subclasses can build a view on it
 * and tell whether it has been edited.
 */
package app.consumed.options.timezone;

import android.view.View;

import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;

import java.util.Objects;

public abstract class BoundValue<T> {

	public final T initialValue;

	public final WritableField<T> liveValue;

	public BoundValue(T initialValue) {
		ObservableField<T> field = new ObservableField<>(initialValue);
		this.initialValue = initialValue;
		liveValue = field;
	}

	public BoundValue(T initialValue, WritableField<T> newValue) {
		this.initialValue = initialValue;
		this.liveValue = newValue;
	}

	/**
	 * Because liveValue is null here, differsFromLive() is false only when initialValue is also
	 * null. So the write happens only when both are null: initial X with a null live value writes
	 * nothing.
	 */
	public final void setIfEmpty(T newValue) {
		if (liveValue.getValue() == null && (initialValue == null || !differsFromLive())) {
			liveValue.setValue(newValue);
		}
	}

	public abstract View createView();

	public boolean differsFromLive() {
		return !Objects.equals(initialValue, liveValue.getValue());
	}
}
