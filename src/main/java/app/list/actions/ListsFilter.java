/*
 * Filters a user's list aggregations by default list type. A caller-supplied function gives each
 * aggregation's default type, which is matched by uid to a static type. That static type's enabled
 * check against the stored app config decides whether the list stays. Input order is kept.
 */
package app.list.actions;

import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.data.async.WorkContext;
import app.entity.EntityTypeMetadata;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ListsFilter extends Lambda<List<? extends ListUser_Aggregation>> implements kotlin.jvm.functions.Function3<WorkContext, List<? extends ListUser_Aggregation>, Function1<? super ListUser_Aggregation, ? extends EveryfadServiceSupportedDefaultListType>, List<? extends ListUser_Aggregation>> {
	public final EntityTypeMetadata appConfig;

	public ListsFilter(EntityTypeMetadata appConfig) {
		super(3);
		this.appConfig = appConfig;
	}

	@Override
	public List<ListUser_Aggregation> invoke(WorkContext $receiver, List<? extends ListUser_Aggregation> lists, Function1<? super ListUser_Aggregation, ? extends EveryfadServiceSupportedDefaultListType> defaultSnapshot) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(lists, "lists");
		Intrinsics.checkNotNullParameter(defaultSnapshot, "defaultSnapshot");
		// values() returns a fresh copy of the enum array on each call, so it is fetched once per
		// invoke rather than once per list.
		EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType[] values = EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.values();
		ArrayList<ListUser_Aggregation> filtered = new ArrayList<>();
		// Keeps the lists without a known default type and those whose default type is enabled
		for (ListUser_Aggregation aggr : lists) {
			EveryfadServiceSupportedDefaultListType type = defaultSnapshot.invoke(aggr);
			EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType matchingType = null;
			if (type != null) {
				EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType[] candidates = values;
				int index = 0;
				int count = candidates.length;
				while (index < count) {
					EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType candidate = candidates[index];
					// Matching is by uid, not identity, so any type object with the same uid as a
					// static one counts as that static type.
					if (Intrinsics.areEqual(candidate.getUid(), type.getUid())) {
						matchingType = candidate;
						break;
					}
					index++;
				}
			}
			// For example, with default types null, following and archive, and only archive
			// disabled for the config, the result holds the first two lists in their input order.
			if (matchingType == null || matchingType.isEnabled(this.appConfig)) {
				filtered.add(aggr);
			}
		}
		return filtered;
	}
}
