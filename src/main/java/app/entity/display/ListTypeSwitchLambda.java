/*
 * Chooses the click behaviour for a list from its runtime type. A UserList gets a fixed handler
 * that opens the list screen through ListOpenClickLambda. An ExploreBlock gets a handler built
 * asynchronously from four of its attributes, and any other type throws. The three fields carry
 * context from getActions to the click lambda.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.EntityType;
import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import app.entity.Attribute;
import app.menu.icons.ClickHandler;
import app.entity.display.ListUserAggregationStrategy.ListUserEntityActions;
import app.data.async.Retryable;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListTypeSwitchLambda extends Lambda<Observable<? extends ClickHandler>> implements Function2<WorkContext, List, Observable<? extends ClickHandler>> {
	/**
	 * Captured at construction and read by ListOpenClickLambda when it builds navigation
	 * arguments.
	 */
	public final User user;
	public final ListUser_Aggregation aggregation;
	public final ListUserEntityActions actions;

	public ListTypeSwitchLambda(ListUserEntityActions actions, User user, ListUser_Aggregation aggregation) {
		super(2);
		this.actions = actions;
		this.user = user;
		this.aggregation = aggregation;
	}

	@Override
	public Observable<? extends ClickHandler> invoke(WorkContext $receiver, List list) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(list, "l");
		if (list instanceof UserList) {
			// The handler is wrapped in a constant observable, so this branch returns the same
			// Observable type as the ExploreBlock branch.
			return FlowKt.attributeOfValue(ClickHandler.factory.of(new ListOpenClickLambda(this)));
		} else if (list instanceof ExploreBlock) {
			ExploreBlock exploreBlock = (ExploreBlock) list;
			Attribute<java.util.List<EntityType>> entityTypes = exploreBlock.getEntityTypes();
			Attribute<Object> extra = exploreBlock.getExtra();
			Attribute<ExploreBlockType> type = exploreBlock.getType();
			// typeId is derived from the type attribute by flatMap through
			// ExploreBlockTypeIdLambda, so the type is observed both directly and as this derived
			// value.
			Retryable typeId = exploreBlock.getType().flatMap(ExploreBlockTypeIdLambda.INSTANCE);
			// The four observables are combined with the ASYNC strategy in this fixed order and
			// handed to ExploreBlockActionFactory, constructed here with true.
			return FlowKt.combineAttributes(new Observable[]{entityTypes, extra, type, typeId}, FlowStrategies.ASYNC, new ExploreBlockActionFactory(true));
		} else {
			// A List subtype other than UserList or ExploreBlock ends here; the message includes
			// its simple class name.
			throw new IllegalStateException("Unknown list of type " + list.getClass().getSimpleName());
		}
	}
}
