/*
 * Two-argument function that, for a WorkContext and a User, returns a FilterDialogClickListener
 * bound to this factory and that user. The value source, parent aggregator and context are kept
 * here and are only read by the listener when it is clicked. One factory therefore serves every
 * listener it creates.
 */
package app.filter.ui;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import app.dataflow.Field2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogClickFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, User, View.OnClickListener> {
    public final Field2 valueSource;
    public final FilterAggregator parent;
    public final Context context;

    public DialogClickFactory(final Field2 valueSource, final FilterAggregator parent, final Context context) {
        super(2);
        this.valueSource = valueSource;
        this.parent = parent;
        this.context = context;
    }

    @Override
    public final View.OnClickListener invoke(final WorkContext workContext, final User user) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(user, "u");
        return new FilterDialogClickListener(this, user);
    }
}
