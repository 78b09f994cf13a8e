/*
 * Adapts a two-argument action to a one-argument callback by fixing the View as its first argument
 * and passing each received value second, returning Unit.
 */
package app.dataflow.android;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ViewConsumer extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function2 action;
    public final View view;

    public ViewConsumer(View view, Function2 action) {
        super(1);
        this.view = view;
        this.action = action;
    }

    @Override
    public final Unit invoke(Object it) {
        this.action.invoke(this.view, it);
        return Unit.INSTANCE;
    }
}
