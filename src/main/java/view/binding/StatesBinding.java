package view.binding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StatesBinding<V extends View> extends ViewProperty<V> {
    public final k3.f.a<Object, ? extends BindingState<V>> states;

    public StatesBinding(k3.f.a<Object, ? extends BindingState<? super V>> states) {
        super(null);

        Intrinsics.checkNotNullParameter(states, "states");
        // Raw cast: the map is stored as holding BindingState<V>, though callers pass
        // BindingState<? super V>.
        this.states = (k3.f.a)states;
    }

}
