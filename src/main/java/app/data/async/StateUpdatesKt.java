/*
 * Convenience setters for a MutableObservable that build the matching signal and hand it to
 * setState or update. A value signal is taken from the ConstantValueState presets when a Loaded
 * with an equal value exists there.
 */
package app.data.async;

import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdatesKt {
	public static void setErrorState(MutableObservable mutableObservable, String str, String str2, Function0 function0) {
		// When all three arguments are null, the shared Signal.EMPTY_ERROR is used instead of a
		// new Error.
		mutableObservable.setState((str == null && str2 == null && function0 == null) ? Signal.EMPTY_ERROR : new Error(str, str2, function0));
	}

	public static void setValueState(MutableObservable mutableObservable, Object obj) {
		ConstantValueState.Companion companion = ConstantValueState.COMPANION;
		ConstantValueState<Object>[] presets = ConstantValueState.PRESETS;
		int length = presets.length;
		int i = 0;
		Loaded loaded;
		// reuse a preset Loaded signal holding an equal value, else create one
		while (true) {
			if (i >= length) {
				loaded = new Loaded<>(obj);
				break;
			}
			Signal<Object> signal = presets[i].value;
			if (signal instanceof Loaded) {
				loaded = (Loaded) signal;
				// areEqual handles null, so setValueState(o, null) reuses a preset Loaded holding
				// null if one exists, else wraps null in a new Loaded.
				if (Intrinsics.areEqual(loaded.value, obj)) {
					break;
				}
			}
			i++;
		}
		mutableObservable.setState(loaded);
	}

	public static void setPending(MutableObservable mutableObservable) {
		mutableObservable.setState(Signal.PENDING);
	}

	public static void updateWith(MutableObservable mutableObservable, Function1 function1) {
		Intrinsics.checkParameterIsNotNull(function1, "valueComputer");
		// MapToState wraps the computed value in a Loaded for update.
		mutableObservable.update(new MapToState(function1));
	}

	/**
	 * Each set bit of i replaces one argument with null: 1 the first string, 2 the second, 4 the
	 * callback; i = 5 keeps only str2. A non-null obj always throws.
	 */
	public static void setError$default(MutableObservable mutableObservable, String str, String str2, Function0 function0, int i, Object obj) {
		if (obj != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setError");
		}
		mutableObservable.setError((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : function0);
	}
}
