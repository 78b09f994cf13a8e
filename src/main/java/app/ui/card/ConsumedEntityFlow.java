/*
 * Builds an asynchronous observable list of recycler model items for a list of consumed entities.
 * The style holder of the given DisplayInfoHolder is mapped first through ItemIdSelector, then
 * through an AggregationItemsMapper bound to the display info, and the whole chain is wrapped by
 * FlowKt.async.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.filter.display.ListDisplayInfo;
import app.display.sync.DisplayInfoHolder;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.recycler.fields.ModelItem;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntityFlow extends Lambda<Observable<? extends List<? extends ModelItem<? extends Object>>>> implements Function2<WorkContext, ListDisplayInfo<? extends ConsumedEntity>, Observable<? extends List<? extends ModelItem<? extends Object>>>> {
	
	/**
	 * Supplies styleHolder, the observable from which the item list is derived.
	 */
	public final DisplayInfoHolder source;
	
	public ConsumedEntityFlow(DisplayInfoHolder source) {
		super(2);
		this.source = source;
	}
	
	@Override
	public Observable<? extends List<? extends ModelItem<? extends Object>>> invoke(WorkContext workContext, ListDisplayInfo<? extends ConsumedEntity> p2) {
		ListDisplayInfo listDisplayInfo = (ListDisplayInfo)p2;
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(listDisplayInfo, "di");
		// The order of the maps matters: AggregationItemsMapper receives ItemIdSelector's output,
		// not the raw style value, and it is bound to this call's display info.
		return (Observable) FlowKt.async(source.styleHolder.map(ItemIdSelector.INSTANCE).map(new AggregationItemsMapper(listDisplayInfo)));
	}
	
}
