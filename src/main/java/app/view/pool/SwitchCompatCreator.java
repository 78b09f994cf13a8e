/*
 * Builds an AppCompat SwitchCompat for a given Context with a null attribute set; the shared
 * instance is the creator for the switch pool.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwitchCompatCreator extends Lambda<SwitchCompat> implements Function1<Context, SwitchCompat> {
    public static final SwitchCompatCreator INSTANCE = new SwitchCompatCreator();

    public SwitchCompatCreator() {
        super(1);
    }

    @Override
    public SwitchCompat invoke(Context context) {
        return new SwitchCompat(context, null);
    }
}
