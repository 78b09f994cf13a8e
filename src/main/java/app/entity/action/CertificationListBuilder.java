/*
 * Builds the list-actions item for one certification inside a background task. It aggregates the
 * user's list counts for the certification, limited to the favorites-only list types. It adds one
 * deep link for the certification, paired with a fixed value. It starts the item before handing it
 * back.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.util.MapUtils;
import app.list.actions2.ListActionCreator;
import app.list.actions2.ListAggregationBuilder;
import app.list.actions2.LoadingListItem;
import app.ui.explore.DeepLinkRouter;
import app.movies.consumed.FavoriteListTypes;
import kotlin.collections.MapsKt;

import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CertificationListBuilder extends Lambda<LoadingListItem> implements Function1<WorkContext, LoadingListItem> {
	public final User user;
	public final Certification certification;


	public CertificationListBuilder(User user, Certification certification) {
		super(1);
		this.user = user;
		this.certification = certification;
	}

	@Override
	public LoadingListItem invoke(WorkContext $receiver) {
		// The same set serves as both type sets given to ListActionCreator.
		Set<EveryfadServiceSupportedDefaultListType> importantLists = FavoriteListTypes.favoritesOnly;
		// The map has exactly one entry: the certification's deep link keyed to a ready value of
		// 10 * 1000L = 10000.
		LoadingListItem actions = new LoadingListItem(ListAggregationBuilder.aggregateListCounts(
				user,
				certification,
				MapsKt.mapOf(new Pair<>(DeepLinkRouter.instance.getLinkFor(certification), FlowKt.attributeOfValue(10 * 1000L))),
				new ListActionCreator(certification, importantLists, importantLists)
		), null);
		// The item is started here, so the task receives an item whose work has already begun.
		actions.start();
		return actions;
	}
}
