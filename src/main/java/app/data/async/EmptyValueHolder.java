/*
 * Builds the shared EMPTY signal once, when the class initializes: a Loaded holding null, found by
 * scanning ConstantValueState.PRESETS in order.
 */
package app.data.async;

import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyValueHolder {
	public static final Loaded EMPTY;

	static {
		ConstantValueState.Companion companion = ConstantValueState.COMPANION;
		ConstantValueState<Object>[] presets = ConstantValueState.PRESETS;
		int length = presets.length;
		int i = 0;
		Loaded loaded;
		// reuse a preset Loaded signal holding null, else create one
		while (true) {
			if (i >= length) {
				loaded = new Loaded<>(null);
				break;
			}
			Signal<Object> signal = presets[i].value;
			if (signal instanceof Loaded) {
				loaded = (Loaded) signal;
				// areEqual is null-safe, so this matches only a preset Loaded whose value is null;
				// the first match wins and ends the scan.
				if (Intrinsics.areEqual(loaded.value, null)) {
					break;
				}
			}
			i++;
		}
		EMPTY = loaded;
	}
}
