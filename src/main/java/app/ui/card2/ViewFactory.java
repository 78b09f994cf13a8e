/*
 * A zero-argument Kotlin function object (arity 0 via super(0)) whose invoke returns
 * ViewBindingsKt.visibleState(), with INSTANCE as a shared instance.
 */
package app.ui.card2;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;

public final class ViewFactory
extends Lambda<ViewProperty<? super View>>
implements Function0<ViewProperty<? super View>> {
    public static final ViewFactory INSTANCE = new ViewFactory();

    public ViewFactory() {
        super(0);
    }

    @Override
    public ViewProperty<? super View> invoke() {
        return ViewBindingsKt.visibleState();
    }
}
