/*
 * Turns a signal-to-value mapper into a signal-to-signal function for MutableObservable.update, as
 * StateUpdatesKt.updateWith uses it, so the mapper's result always comes back as a Loaded.
 */
package app.data.async;

import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapToState extends Lambda implements Function1 {
	public final Function1 mapper;

	@Override
	public final Object invoke(Object obj) {
		Signal signal = (Signal) obj;
		Intrinsics.checkParameterIsNotNull(signal, "it");
		// The mapper gets the signal itself, not its value, so it also runs on loading and error
		// signals; a mapper returning 5 yields a preset Loaded holding 5 if one exists, else a new
		// one.
		Object invoke = this.mapper.invoke(signal);
		ConstantValueState.Companion companion = ConstantValueState.COMPANION;
		ConstantValueState<Object>[] presets = ConstantValueState.PRESETS;
		Loaded loaded;
		// reuse a preset Loaded signal holding an equal value, else create one
		for (ConstantValueState<Object> preset : presets) {
			Signal<Object> presetSignal = preset.value;
			if (presetSignal instanceof Loaded) {
				loaded = (Loaded) presetSignal;
				if (Intrinsics.areEqual(loaded.value, invoke)) {
					return loaded;
				}
			}
		}
		loaded = new Loaded(invoke);
		return loaded;
	}

	public MapToState(Function1 function1) {
		super(1);
		this.mapper = function1;
	}
}
