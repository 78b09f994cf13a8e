/*
 * Adapts a two-argument action to a one-argument callback by fixing the Activity as its first
 * argument. Each received value goes second, and the result is Unit.
 */
package app.dataflow.android;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActivityConsumer extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function2 action;
    public final Activity activity;

    public ActivityConsumer(Activity activity, Function2 action) {
        super(1);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Unit invoke(Object it) {
        this.action.invoke(this.activity, it);
        return Unit.INSTANCE;
    }
}
