/*
 * Builds a plain platform RadioGroup from a Context; the shared instance is the creator for the
 * radio group pool.
 */
package app.view.pool;

import android.content.Context;
import android.widget.RadioGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RadioGroupCreator extends Lambda<RadioGroup> implements Function1<Context, RadioGroup> {
    public static final RadioGroupCreator INSTANCE = new RadioGroupCreator();

    public RadioGroupCreator() {
        super(1);
    }

    @Override
    public RadioGroup invoke(Context context) {
        return new RadioGroup(context);
    }
}
