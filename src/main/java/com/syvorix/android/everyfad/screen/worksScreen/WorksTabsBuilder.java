/*
 * Turns a WorksInfo into the tab state for WorksStackItem: one WorkTypeTab per work-type key of
 * the grouped works, sorted with WorksStackComparator. If there are no grouped works, the tab list
 * is empty.
 */
package com.syvorix.android.everyfad.screen.worksScreen;

import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;

import app.ui.works.stack.WorksStackComparator;
import app.person.mapping.WorkType;
import app.person.mapping.WorksInfo;
import app.data.async.WorkContext;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class WorksTabsBuilder
		extends Lambda
		implements Function2 {
	public static final WorksTabsBuilder INSTANCE = new WorksTabsBuilder();
	
	public WorksTabsBuilder() {
		super(2);
	}
	
	@Override
	public Object invoke(final Object receiver, final Object info) {
		// The first argument is ignored, and a non-WorksInfo value throws ClassCastException.
		final WorksInfo worksInfo = (WorksInfo) info;
		final Iterable<WorkType> workTypes = worksInfo.getGroupedWorks().keySet();
		// The capacity equals the key count, because a key set is a Collection.
		final List<WorksStackItem.WorkTypeTab> tabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workTypes, 10));
		for (final WorkType workType : workTypes) {
			tabs.add(new WorksStackItem.WorkTypeTab(worksInfo, workType));
		}
		// Sorting happens after all tabs are built, so tab order comes from the comparator and not
		// from map iteration.
		return new BaseTabbedStackItem.TabsState((List) CollectionsKt.sortedWith(tabs, new WorksStackComparator<>()), null, false, false);
	}
}
