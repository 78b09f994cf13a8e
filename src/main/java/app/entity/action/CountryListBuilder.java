/*
 * Builds, inside a background task, the list-actions item for one country. It aggregates the
 * user's list counts over the favorites-only list types, plus one deep link for the country paired
 * with a fixed value. It wraps the result in an ErrorListItem and starts it before returning.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.util.MapUtils;
import app.list.actions2.ErrorListItem;
import app.list.actions2.ListActionCreator;
import app.list.actions2.ListAggregationBuilder;
import app.ui.explore.DeepLinkRouter;
import app.movies.consumed.FavoriteListTypes;
import kotlin.collections.MapsKt;

import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CountryListBuilder extends Lambda<ErrorListItem> implements Function1<WorkContext, ErrorListItem> {
	public final User user;
	public final Country country;


	public CountryListBuilder(User user, Country country) {
		super(1);
		this.user = user;
		this.country = country;
	}

	@Override
	public ErrorListItem invoke(WorkContext $receiver) {
		Set<EveryfadServiceSupportedDefaultListType> importantLists = FavoriteListTypes.favoritesOnly;
		// As in the other builders, the map holds a single entry whose value is 10 * 1000L =
		// 10000.
		ErrorListItem actions = new ErrorListItem(ListAggregationBuilder.aggregateListCounts(
				user,
				country,
				MapsKt.mapOf(new Pair<>(DeepLinkRouter.instance.getLinkFor(country), FlowKt.attributeOfValue(10 * 1000L))),
				new ListActionCreator(country, importantLists, importantLists)
		), null);
		// The item has already been started when the task returns it.
		actions.start();
		return actions;
	}
}
