package app.entity.display;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import app.review.ui.ReviewSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The delete action of a post: asks for confirmation, then deletes the post for the user. The post
 * lists follow the deletion through their own data, so nothing else runs once it is done.
 */
public final class PostDeleteAction extends Lambda<Unit> implements Function2<Context, View, Unit> {
	public final User user;
	public final Post post;

	public PostDeleteAction(User user, Post post) {
		super(2);
		this.user = user;
		this.post = post;
	}

	@Override
	public Unit invoke(Context context, View view) {
		ReviewSettings.INSTANCE.showDeleteDialog(context, user, post, new Function0<Unit>() {
			@Override
			public Unit invoke() {
				return Unit.INSTANCE;
			}
		});
		return Unit.INSTANCE;
	}
}
