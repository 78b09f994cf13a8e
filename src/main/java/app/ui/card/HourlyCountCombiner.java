/*
 * Merges the loaded hourly counts and scaling function into one Triple for the hourly chart: the
 * counts map, the largest count and the function. Index 0 of the list must hold the map and index
 * 1 the function.
 */
package app.ui.card;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.DayOfWeek;

public final class HourlyCountCombiner extends Lambda<Triple<? extends Map<Pair<? extends DayOfWeek, ? extends Integer>, ? extends Long>, ? extends Long, ? extends Function1<? super Float, ? extends Float>>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Triple<? extends Map<Pair<? extends DayOfWeek, ? extends Integer>, ? extends Long>, ? extends Long, ? extends Function1<? super Float, ? extends Float>>> {

	public HourlyCountCombiner() {
		super(2);
	}

	@Override
	public Triple<? extends Map<Pair<? extends DayOfWeek, ? extends Integer>, ? extends Long>, ? extends Long, ? extends Function1<? super Float, ? extends Float>> invoke(WorkContext $receiver, List<? extends Loaded<? extends Object>> list) {
		Object counts = ((Loaded) CommonHelpers.getItemAt($receiver, "$this$rawTransform", list, "list", 0)).value;
		Function1 transform = (Function1) list.get(1).value;
		Map countsMap = (Map) counts;
		// An empty map has no maximum, so 0 is used; counts of 3 and 12 give 12, and the chart
		// then draws the 3 at 3/12 = 0.25 before scaling.
		Long max = (Long) kotlin.collections.CollectionsKt.maxOrNull((Iterable<Long>) countsMap.values());
		long maxValue = max != null ? max.longValue() : 0L;
		return new Triple(countsMap, maxValue, transform);
	}
}
