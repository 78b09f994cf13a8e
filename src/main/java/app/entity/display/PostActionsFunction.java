/*
 * Builds the action list for a post: an edit action when the post is a review, a delete action,
 * and the general user-entity actions, each mapped to a constant ordering flow of 0, 1 and 2. The
 * resulting ListItemHolder wraps that map in a constant flow and is refreshed before it is
 * returned; PostAdapter runs this function as a task.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.image.source.DrawableSource;
import app.view.binding.FlowOpsKt;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.list.actions2.ListItemHolder;
import app.list.actions2.ReviewEditorFactory;
import app.list.actions2.UserEntityActions;
import app.list.actions2.UserMatchPredicate;
import app.actions.performable.PerformableAction;
import app.menu.icons.ClickHandler;
import app.util.CommonHelpers;
import java.util.HashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class PostActionsFunction extends Lambda<ListItemHolder> implements Function1<WorkContext, ListItemHolder> {

	public final User user;
	public final Post post;

	public PostActionsFunction(User user, Post post) {
		super(1);
		this.user = user;
		this.post = post;
	}

	@Override
	public ListItemHolder invoke(WorkContext $this$flow) {
		User currentUser = user;
		Post post = this.post;

		// Maps each action to the flow giving its position: the edit entry, when present, comes
		// first, delete second and the user-entity actions last.
		HashMap actions = new HashMap<>();
		final Long zero = 0L;
		// Editing needs a current user and a ReviewPost; for example, a plain Post by the same
		// user gets only the delete and user-entity actions.
		if (currentUser != null && post instanceof ReviewPost) {
			ReviewPost reviewPost = (ReviewPost) post;
			// the same label flow is passed twice
			Observable label = FlowKt.of(ViewUtils.getString(StringResources2.everyfad_edit_review));
			DrawableSource icon = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
					DrawableIds.ic_edit_black_alt_24dp);
			// Visibility is a flow comparing the review's author with the current user, and the
			// click comes from the review subject mapped through ReviewEditorFactory.
			actions.put(new PerformableAction(
					true,
					FlowOpsKt.equalTo(reviewPost.getUser(), currentUser),
					FlowKt.of(Boolean.TRUE),
					FlowKt.of(Boolean.FALSE),
					FlowKt.of(zero),
					label,
					label,
					CommonHelpers.wrapAsFlow(icon, "source", icon),
					reviewPost.getSubject().mapTo(ReviewEditorFactory.INSTANCE),
					ConstantValueState.NULL_STATE,
					ConstantValueState.NULL_STATE,
					null,
					null,
					null,
					null,
					null,
					null,
					129024
			), FlowKt.of(zero));
		}
		// The delete action also needs a current user; without one only the user-entity actions
		// remain.
		if (currentUser != null) {
			Observable label = FlowKt.of(ViewUtils.getString(StringResources2.everyfad_delete));
			// Visibility combines the post's author and the current user's admin flag through
			// UserMatchPredicate.
			Observable visible = FlowKt.combineDefault(new Observable[]{
					post.getUser(),
					currentUser.isAdmin(currentUser)
			}, new UserMatchPredicate(currentUser));
			Observable enabled = FlowKt.of(Boolean.TRUE);
			Observable checked = FlowKt.of(Boolean.FALSE);
			Observable order = FlowKt.of(zero);
			DrawableSource icon = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
					DrawableIds.ic_delete_black_24dp);
			actions.put(new PerformableAction(
					true,
					visible,
					enabled,
					checked,
					order,
					label,
					label,
					CommonHelpers.wrapAsFlow(icon, "source", icon),
					FlowKt.of(ClickHandler.factory.createAction(new PostDeleteAction(currentUser, post))),
					ConstantValueState.NULL_STATE,
					ConstantValueState.NULL_STATE,
					null,
					null,
					null,
					null,
					null,
					null,
					129024
			), FlowKt.of(1L));
		}
		// Added whether or not there is a current user, so a null user still gets these actions.
		actions.put(new UserEntityActions(currentUser, post), FlowKt.of(2L));
		ListItemHolder holder = new ListItemHolder(FlowKt.of(actions), null);
		holder.refreshAll();
		return holder;
	}
}
