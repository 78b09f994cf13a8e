/*
 * Builds a click listener for a given user and keeps the Context it was constructed with in a
 * public field.
 */
package app.lists.actions;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserClickFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, User, View.OnClickListener> {
    public final Context context;

    public UserClickFactory(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public View.OnClickListener invoke(WorkContext workContext, User u) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(u, "u");
        // The listener receives this factory, not just the user, so the context stays reachable
        // through the public field; a null receiver or user makes the Intrinsics checks throw
        // before any listener is made.
        return new UserClickListener(this, u);
    }
}
