/*
 * Builds, inside a background task, the list-actions item for one collection. It aggregates the
 * user's list counts over the favorites and to-have list types, plus one deep link for the
 * collection paired with a fixed value. It wraps the result in an EmptyListItem and starts it
 * before returning.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.util.MapUtils;
import app.list.actions2.EmptyListItem;
import app.list.actions2.ListActionCreator;
import app.list.actions2.ListAggregationBuilder;
import app.ui.explore.DeepLinkRouter;
import app.movies.consumed.FavoriteListTypes;
import kotlin.collections.MapsKt;

import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollectionListBuilder extends Lambda<EmptyListItem> implements Function1<WorkContext, EmptyListItem> {
	public final User user;
	public final Collection collection;


	public CollectionListBuilder(User user, Collection collection) {
		super(1);
		this.user = user;
		this.collection = collection;
	}

	@Override
	public EmptyListItem invoke(WorkContext $receiver) {
		// This set is wider than the favorites-only set used for certifications and countries, and
		// it is passed as both type sets.
		Set<EveryfadServiceSupportedDefaultListType> importantLists = FavoriteListTypes.favoritesAndToHave;
		EmptyListItem actions = new EmptyListItem(ListAggregationBuilder.aggregateListCounts(
				user,
				collection,
				MapsKt.mapOf(new Pair<>(DeepLinkRouter.instance.getLinkFor(collection), FlowKt.attributeOfValue(10 * 1000L))),
				new ListActionCreator(collection, importantLists, importantLists)
		), null);
		// Starting before return means the task's result is already running when it reaches the
		// caller.
		actions.start();
		return actions;
	}
}
