/*
 * Abstract BoundValue whose backing field is a new ObservableField seeded with the same initial
 * value as the bound value itself.
 */
package app.consumed.options.timezone;

import app.dataflow.field.ObservableField;
import kotlin.jvm.internal.Intrinsics;

abstract public class BaseValueHolder<T> extends BoundValue<T> {

	public BaseValueHolder(T initialValue) {
		super(initialValue, newValueField(initialValue));
	}

	/**
	 * Static so it can run inside the super call, before this object exists.
	 */
	private static <V> ObservableField<V> newValueField(V initialValue) {
		ObservableField<V> newValue = new ObservableField<>(initialValue);
		Intrinsics.checkNotNullParameter(newValue, "newValue");
		return newValue;
	}
}
