/*
 * Writable observable: besides reading signals, a caller can push a value, a whole signal, an
 * error, a Field2 flow or another observable as the source, or rewrite the current signal with a
 * function. setValue2 and set both forward to setValue, and bind and bindTo both forward to
 * setSource.
 */
package app.data.async;

import app.dataflow.Field2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface MutableObservable<T> extends Observable<T> {
	/**
	 * Both companion fields hold the same Companion.INSTANCE.
	 */
	Companion Companion = MutableObservable.Companion.INSTANCE;
	Companion COMPANION = Companion.INSTANCE;

	final class Companion {
		public static final Companion INSTANCE = new Companion();
	}

	void clear();

	void setError(String str, String str2, Function0<Unit> function0);

	void setFlow(Field2<? extends T> field2);

	void setSource(Observable<? extends T> observable);

	void setState(Signal<? extends T> signal);

	void setValue(T obj);

	/** Same as setValue. */
	default void setValue2(T value) {
		setValue(value);
	}

	/** Same as setValue. */
	default void set(T value) {
		setValue(value);
	}

	/** Same as setSource: this observable follows source from now on. */
	default void bind(Observable<? extends T> source) {
		setSource(source);
	}

	/** Same as setSource. */
	default void bindTo(Observable<? extends T> source) {
		setSource(source);
	}

	@Override
	Signal<T> getValue();

	/**
	 * update maps the current signal to a new signal, while updateWith maps it to a plain value.
	 */
	void update(Function1<? super Signal<? extends T>, ? extends Signal<? extends T>> function1);

	void updateWith(Function1<? super Signal<? extends T>, ? extends T> function1);
}
