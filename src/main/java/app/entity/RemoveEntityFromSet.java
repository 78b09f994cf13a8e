/*
 * Maps a set of entities to a Loaded signal whose set lacks the attribute's definition, as a
 * one-argument Kotlin function object. When the definition is absent, the input set itself is
 * wrapped. Otherwise Kotlin's minus builds a new set and leaves the input unchanged.
 */
package app.entity;

import app.data.async.Loaded;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveEntityFromSet extends Lambda<Loaded<? extends Set<? extends Entity>>>
        implements Function1<Set<? extends Entity>, Loaded<? extends Set<? extends Entity>>> {
    public final Attribute attribute;

    @Override
    public Loaded<? extends Set<? extends Entity>> invoke(Set<? extends Entity> it) {
        Set set = it;
        if (set.contains(attribute.getDefinition())) {
            set = kotlin.collections.SetsKt.minus(set, attribute.getDefinition());
        }
        // Reuse a shared constant Loaded state holding an equal value, if any
        Loaded loaded;
        // Example: removing a from {a, b} gives {b}; if a constant state already holds a Loaded
        // with an equal set, that shared instance is returned instead of a new one.
        for (ConstantValueState<Object> state : ConstantValueState.VALUES) {
            Signal<Object> signal = state.value;
            if (signal instanceof Loaded) {
                loaded = (Loaded) signal;
                if (Intrinsics.areEqual(loaded.value, set)) {
                    return loaded;
                }
            }
        }
        loaded = new Loaded<>(set);
        return loaded;
    }

    public RemoveEntityFromSet(Attribute attribute, long timestamp) {
        super(1);
        this.attribute = attribute;
    }
}
