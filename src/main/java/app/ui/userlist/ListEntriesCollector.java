/*
 * Filters a list of (list aggregation, service aggregation) pairs down to those whose service
 * aggregation is present, then tags the result with the user given at construction. It runs as a
 * two-argument function with a work-context receiver and consumes pairs shaped like those
 * ListAggregationMapper emits.
 */
package app.ui.userlist;

import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListEntriesCollector extends Lambda<TaggedData<? extends List<? extends Pair<? extends ListUser_Aggregation, ? extends EveryfadServiceListUser_Aggregation>>>> implements Function2<WorkContext, List<? extends Pair<? extends ListUser_Aggregation, ? extends EveryfadServiceListUser_Aggregation>>, TaggedData<? extends List<? extends Pair<? extends ListUser_Aggregation, ? extends EveryfadServiceListUser_Aggregation>>>> {
	public ListEntriesCollector(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public TaggedData<? extends List<? extends Pair<? extends ListUser_Aggregation, ? extends EveryfadServiceListUser_Aggregation>>> invoke(WorkContext receiver, List<? extends Pair<? extends ListUser_Aggregation, ? extends EveryfadServiceListUser_Aggregation>> it) {
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		Intrinsics.checkNotNullParameter(it, "it");
		// Keep only the lists that have a service aggregation
		ArrayList<Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>> entries = new ArrayList<>();

		// Input order is kept: for example, [(A,sA),(B,null),(C,sC)] yields [(A,sA),(C,sC)].
		for (Pair<? extends ListUser_Aggregation, ? extends EveryfadServiceListUser_Aggregation> pair : it) {
			ListUser_Aggregation listAggr = pair.getFirst();
			EveryfadServiceListUser_Aggregation serviceAggr = pair.getSecond();
			Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation> entry;
			if (serviceAggr == null) {
				entry = null;
			} else {
				// A new Pair is built so the list holds the exact element type rather than the
				// wildcard input type.
				entry = new Pair<>(listAggr, serviceAggr);
			}

			if (entry != null) {
				entries.add(entry);
			}
		}

		// An empty input, or one where every service aggregation is null, still returns a tagged
		// empty list.
		return ViewUtils.tagWithUser(entries, user);
	}

	public final User user;
}
