/*
 * On click, opens ReviewSettings' delete dialog for the captured user and post, with
 * EmptyAction.INSTANCE as the action passed along. Only the context is null-checked, and the view
 * is not used.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import app.review.ui.EmptyAction;
import app.review.ui.ReviewSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostShareAction extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final User user;
    public final Post post;

    public PostShareAction(User user, Post post) {
        super(2);
        this.user = user;
        this.post = post;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The handler returns as soon as the dialog call returns; nothing else depends on the
        // result.
        ReviewSettings.INSTANCE.showDeleteDialog(context, this.user, this.post, EmptyAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
