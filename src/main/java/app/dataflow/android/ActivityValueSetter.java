/*
 * Two-argument action that ignores the Activity and passes the value to a ValueCallback. Its
 * signature fits the action slot of ActivityConsumer.
 */
package app.dataflow.android;

import android.app.Activity;

import f.a.c.callback.ValueCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActivityValueSetter extends Lambda<Unit> implements Function2<Activity, Object, Unit> {
    public final ValueCallback valueSetter;

    public ActivityValueSetter(ValueCallback valueSetter) {
        super(2);
        this.valueSetter = valueSetter;
    }

    @Override
    public final Unit invoke(Activity receiver, Object it) {
        this.valueSetter.accept(it);
        return Unit.INSTANCE;
    }
}
