/*
 * Builds the action menu map for a user's list aggregation: rename, visibility and delete actions,
 * each paired with a constant Long observable, followed by any additional actions passed in.
 * UserAggregationActions is applied through mapSafe in ListUserAggregationStrategy.loadActions.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.actions.performable.PerformableAction;
import app.list.actions2.DeleteListAction;
import app.list.actions2.RenameListAction;
import app.list.actions2.VisibilityAction;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class UserAggregationActions extends Lambda<Map<PerformableAction, ? extends Observable<? extends Long>>> implements Function2<WorkContext, Map<PerformableAction, ? extends Observable<? extends Long>>, Map<PerformableAction, ? extends Observable<? extends Long>>> {
	public final User user;
	public final ListUser_Aggregation aggregation;

	public UserAggregationActions(User user, ListUser_Aggregation aggregation) {
		super(2);
		this.user = user;
		this.aggregation = aggregation;
	}

	@Override
	public Map<PerformableAction, ? extends Observable<? extends Long>> invoke(WorkContext $receiver, Map<PerformableAction, ? extends Observable<? extends Long>> additional) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(additional, "additional");
		// MapBuilder keeps insertion order, which here follows the put calls below.
		MapBuilder<PerformableAction, Observable<? extends Long>> builder = new MapBuilder<>();
		// With no user, none of the built-in actions is added and the result holds only the
		// additional entries.
		if (user != null) {
			builder.put(new RenameListAction(user, aggregation), FlowKt.attributeOfValue(0L));
			// VisibilityAction is left out for a fake user. For example, a fake user gets rename→0
			// and delete→2, while a real user also gets visibility→1.
			if (!user.isFake()) {
				builder.put(new VisibilityAction(user, aggregation), FlowKt.attributeOfValue(1L));
			}
			builder.put(new DeleteListAction(user, aggregation), FlowKt.attributeOfValue(2L));
		}
		// Added last, so an additional entry whose key equals a built-in action overwrites that
		// action's value.
		builder.putAll(additional);
		return builder.build();
	}
}
