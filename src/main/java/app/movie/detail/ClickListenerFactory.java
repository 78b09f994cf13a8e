/*
 * Function that turns a nullable Long into a click listener bound to this factory, or into no
 * listener when the value is absent.
 */
package app.movie.detail;

import android.content.Context;
import android.view.View;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickListenerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, Long, View.OnClickListener> {
    /**
     * Context kept for the listeners created here, which receive this factory as their first
     * argument.
     */
    public final Context context;

    public ClickListenerFactory(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public final View.OnClickListener invoke(WorkContext workContext, Long value) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // A null value yields a null listener rather than one built around a missing number.
        if (value == null) {
            return null;
        }
        return new BechdelTestClickListener(this, value);
    }
}
