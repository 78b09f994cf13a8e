/*
 * Holds a map from keys to bindings for views of type V. The constructor accepts bindings typed
 * for any supertype of V and keeps the same map object, cast to bindings for V.
 */
package view.binding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StatesBinding<V extends View> extends ViewProperty<V> {
    public final androidx.collection.ArrayMap<Object, ? extends BindingState<V>> states;

    public StatesBinding(androidx.collection.ArrayMap<Object, ? extends BindingState<? super V>> states) {
        super(null);

        Intrinsics.checkNotNullParameter(states, "states");
        this.states = (androidx.collection.ArrayMap)states;
    }

}
