/*
 * Combines the three local display fields into one Snapshot. The list must hold the filter, sorter
 * and style fields at indices 0, 1 and 2, which is the order DisplayOptionsSyncer builds it in.
 */
package app.display.sync;

import app.dataflow.Field2;
import app.filter.Filter2;
import app.filter.rating.Sorter2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotCombiner extends Lambda<DisplayOptionsSyncer.Snapshot> implements Function1<List<? extends Field2<? extends Object>>, DisplayOptionsSyncer.Snapshot> {
	public SnapshotCombiner() {
		super(1);
	}

	@Override
	public DisplayOptionsSyncer.Snapshot invoke(List<? extends Field2<? extends Object>> list) {
		Intrinsics.checkParameterIsNotNull(list, "list");
		Object filter = ((Field2)list.get(0)).getValue();
		Object sorter = ((Field2)list.get(1)).getValue();
		// The style value must be non-null, because getViewStyle is called on it.
		StyleOption style = (StyleOption)((Field2)list.get(2)).getValue();
		return new DisplayOptionsSyncer.Snapshot((Filter2)filter, (Sorter2)sorter, style.getViewStyle());
	}
}
