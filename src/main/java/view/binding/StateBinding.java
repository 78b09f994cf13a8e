/*
 * Binds one view property to a field and, for each view, keeps an action that writes the view's
 * original value back. bind either inherits that action from a StateBinding it replaces or builds
 * one from the value valueReader reads now; it then stores the action in states, attaches the
 * field through ViewUtils.bindValue and runs onStart. unbind runs onStop and, unless another
 * StateBinding takes over, removes the action and rebinds the key to ConstantState.NULL_STATE with
 * an EndCallback that runs it. Because the action is handed on, a chain of StateBindings on one
 * view restores the value the first one read, not an intermediate one.
 */
package view.binding;

import android.view.View;

import app.dataflow.Field2;
import app.dataflow.field.ConstantState;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateBinding<V extends View, T> extends BindingState<V> {
    // Per view: the action that restores the value the view had before it was bound
    public final androidx.collection.ArrayMap<View, Function0<Unit>> states;

    public final Object key;
    public final Field2<T> value;
    public final Function1<V, T> valueReader;
    public final Function1<V, Unit> onStart;
    public final Function1<V, Unit> onStop;
    public final Function2<V, T, Unit> valueWriter;

    public StateBinding(Object key, Field2<? extends T> field, Function1<? super V, ? extends T> valueReader,
                        Function1<? super V, Unit> onStart, Function1<? super V, Unit> onStop,
                        Function2<? super V, ? super T, Unit> valueWriter) {
        super();

        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(field, "value");
        Intrinsics.checkNotNullParameter(valueReader, "valueReader");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        Intrinsics.checkNotNullParameter(valueWriter, "valueWriter");

        this.key = key;
        value = (Field2<T>) field;
        this.valueReader = (Function1<V, T>) (Function1) valueReader;
        this.onStart = (Function1<V, Unit>) (Function1) onStart;
        this.onStop = (Function1<V, Unit>) (Function1) onStop;
        this.valueWriter = (Function2<V, T, Unit>) (Function2) valueWriter;
        // Each binding instance has its own map, so one binding can hold separate restore actions
        // for several views.
        states = new androidx.collection.ArrayMap<>(1);
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public void bind(V view, BindingState<?> previous) {
        Intrinsics.checkNotNullParameter(view, "view");

        Function0<Unit> previousState;
        if (previous instanceof StateBinding) {
            // Take over the restore action of the binding being replaced
            previousState = ((StateBinding<?, ?>) previous).states.remove(view);
        } else {
            // The value is captured before bindValue below can change the view, so the restore
            // writes back what the view showed before any binding.
            final T v = this.valueReader.invoke(view);

            final class RestoreValue extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    valueWriter.invoke(view, v);
                    return Unit.INSTANCE;
                }

                RestoreValue() {
                    super(0);
                }
            }
            previousState = new RestoreValue();
        }

        // The action is stored before the field is attached, so unbind or a successor can find it;
        // put replaces any action this binding already held for the view.
        states.put(view, previousState);
        ViewUtils.bindValue(view, this.value, this.key, this.valueWriter);
        this.onStart.invoke(view);
    }

    @Override
    public void unbind(V view, BindingState<?> next) {
        Intrinsics.checkNotNullParameter(view, "view");
        onStop.invoke(view);

        // The next StateBinding's bind takes this view's action out of this map, so it must stay
        // here. Removing it now would make the successor read the already bound value and save
        // that as the original.
        if (next instanceof StateBinding) {
            return;
        }

        Function0<Unit> definitive = states.remove(view);

        ConstantState.Companion companion = ConstantState.Companion;
        // NULL_STATE with an EndCallback routes the restore through bindValue instead of writing
        // the view directly; a null action makes the callback do nothing.
        ViewUtils.bindValue(view, ConstantState.NULL_STATE, this.key, (Function2)(new EndCallback(definitive)));
    }
}
