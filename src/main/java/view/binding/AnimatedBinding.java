/*
 * Binds one view property to a field and animates the view toward each value, where StateBinding
 * writes values directly. On bind it saves the view's current value through valueReader, then
 * passes the key, the field, applier and animateCallable to ViewUtils.bindAnimated with true. On
 * unbind it wraps the saved value in a field and passes it down the same path with false, so the
 * view is driven back to what it showed before. Call bind before unbind for a view, because unbind
 * relies on currentValue from the last bind.
 */
package view.binding;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatedBinding<V extends View, T> extends BindingState<V> {
    public final Object key;
    public final Field2<T> value;
    public final Function1<V, T> valueReader;
    // Value the view had when bound, restored on unbind
    public T currentValue;
    public final Function2<V, T, Unit> applier;
    public final Function2<ViewPropertyAnimator, T, Unit> animateCallable;

    public AnimatedBinding(Object key, Field2<? extends T> field, Function1<? super V, ? extends T> valueReader,
                           Function2<? super V, ? super T, Unit> applier,
                           Function2<? super ViewPropertyAnimator, ? super T, Unit> animateCallable) {
        super();

        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(field, "value");
        Intrinsics.checkNotNullParameter(valueReader, "valueReader");
        Intrinsics.checkNotNullParameter(applier, "applier");
        Intrinsics.checkNotNullParameter(animateCallable, "animateCallable");

        this.key = key;
        // These unchecked casts only drop the wildcard variance so the fields can be invoked
        // directly. Because of erasure nothing is converted at run time.
        value = (Field2<T>) field;
        this.valueReader = (Function1<V, T>) (Function1) valueReader;
        this.applier = (Function2<V, T, Unit>) (Function2) applier;
        this.animateCallable = (Function2<ViewPropertyAnimator, T, Unit>) animateCallable;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public void bind(V view, BindingState<?> previous) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The value is read before the bindAnimated call, so what is saved is the view's own value
        // and not one that call may already have applied.
        currentValue = valueReader.invoke(view);
        ViewUtils.bindAnimated(view, key, value, true, applier, animateCallable);
    }

    @Override
    public void unbind(V view, BindingState<?> next) {
        Intrinsics.checkNotNullParameter(view, "view");
        // There is a single currentValue per binding, so when one instance is bound to several
        // views, every unbind restores whatever the most recent bind read.
        ViewUtils.bindAnimated(view, key, ParcelUtil.findOrCreateField(currentValue), false, applier, animateCallable);
    }
}
