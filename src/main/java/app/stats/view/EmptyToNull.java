package app.stats.view;

import java.util.Collections;
import java.util.List;

import app.usage.series.GroupedStat;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns an empty list into a list holding only null, which the composition view shows as the "no items" tag
 */
public final class EmptyToNull extends Lambda<List<? extends GroupedStat.GroupItem>> implements Function2<WorkContext,  List<? extends GroupedStat.GroupItem>, List<? extends GroupedStat.GroupItem>> {
	public static final EmptyToNull INSTANCE = new EmptyToNull();

	public EmptyToNull() {
		super(2);
	}

	@Override
	public List<? extends GroupedStat.GroupItem> invoke(WorkContext $receiver, List<? extends GroupedStat.GroupItem> list) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(list, "c");
		// Returns a one-element list holding null, never an empty list; non-empty lists pass
		// through unchanged.
		return list.isEmpty() ? Collections.singletonList(null) : list;
	}
}
