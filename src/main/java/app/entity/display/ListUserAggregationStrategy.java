/*
 * Supplies display attributes for a ListUser_Aggregation through the ListUserEntityActions
 * returned by createEntityList. Each of its methods casts the untyped argument to
 * ListUser_Aggregation, rejects null, and derives an observable from the aggregation for the given
 * user. Click actions come from the aggregation's list via ListTypeSwitchLambda, menu actions from
 * UserAggregationActions, add-time text from InstantFormatLambda and the progress badge from
 * ListIconSourceFunction.
 */
package app.entity.display;

import app.dataflow.Field2;
import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.actions.performable.PerformableActionSet;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.list.actions.ListIconSourceFunction;
import app.ui.userlist.ListUserArgs;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public class ListUserAggregationStrategy extends DefaultObjectTypeInfo<ListUser_Aggregation> {

	@Override
	public PropertyModel<ListUser_Aggregation> createEntityList(Class<? extends ListUser_Aggregation> type) {
		return new ListUserEntityActions();
	}

	public static class ListUserEntityActions extends EntityAttributes {
		/**
		 * Read by ListOpenClickLambda to get the screen class and to build its navigation
		 * arguments.
		 */
		public final ListUserArgs listStore = ListStackItem.Companion;

		@Override
		public Observable getActions(User user, Object argument) {
			// A wrong argument type fails this cast with ClassCastException before the null check
			// runs.
			ListUser_Aggregation aggregation = (ListUser_Aggregation) argument;
			Intrinsics.checkNotNullParameter(aggregation, "value");
			// A new ListTypeSwitchLambda is built per call, so it captures this user and
			// aggregation for the click that follows.
			return aggregation.list(user).flatMap(new ListTypeSwitchLambda(this, user, aggregation));
		}

		@Override
		public Observable loadActions(User user, Object argument) {
			final ListUser_Aggregation aggregation = (ListUser_Aggregation) argument;
			Intrinsics.checkNotNullParameter(aggregation, "value");
			// An empty map of extra actions is run through mapSafe, so the resulting set holds
			// only the entries UserAggregationActions builds itself.
			Observable additionalActions = FlowKt.attributeOfValue(MapsKt.emptyMap());
			return FlowKt.attributeOfValue(new PerformableActionSet(additionalActions.mapSafe(new UserAggregationActions(user, aggregation))));
		}

		@Override
		public Field2 getAddTimeText(User user, Object argument) {
			ListUser_Aggregation aggregation = (ListUser_Aggregation) argument;
			Intrinsics.checkNotNullParameter(aggregation, "value");
			// The add date is formatted by InstantFormatLambda and then converted to a Field2 with
			// toFlow.
			return aggregation.addDate(user).mapSafe(InstantFormatLambda.INSTANCE).toFlow();
		}

		@Override
		public Observable getProgressBadge(User user, Object argument) {
			ListUser_Aggregation aggregation = (ListUser_Aggregation) argument;
			Intrinsics.checkNotNullParameter(aggregation, "value");
			final Observable list = aggregation.list(user);
			Intrinsics.checkNotNullParameter(list, "list");
			// The icon source for the badge is derived from the aggregation's list observable.
			return list.flatMap(new ListIconSourceFunction(user));
		}
	}
}
