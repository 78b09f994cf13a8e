/*
 * Maps one signal to a field of model items. Loading gives a one-item list holding the shared
 * loadingItem, and an error gives a one-item list holding an error item. A loaded list of
 * observables is combined into one field, and FilesToItemsMapper rebuilds that field's item list
 * from all the observables' current signals.
 */
package app.ui.list;

import kotlin.collections.CollectionsKt;
import app.data.async.Error;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.Observable;
import app.data.async.Signal;
import app.dataflow.operators.ParcelUtil;
import app.recycler.fields.ModelItem;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ItemsMapper extends Lambda implements Function1 {
	public final ModelItem loadingItem;

	public ItemsMapper(ModelItem modelItem) {
		super(1);
		this.loadingItem = modelItem;
	}

	@Override
	public Object invoke(Object o) {
		Signal signal = (Signal) o;
		List models;
		if (signal instanceof Loading) {
			models = CollectionsKt.listOf(loadingItem);
		} else {
			if (!(signal instanceof Error)) {
				if (!(signal instanceof Loaded)) {
					// Any other Signal subtype throws, so a new subtype needs its own branch here.
					throw new NoWhenBranchMatchedException();
				}
				Iterable values = (Iterable) ((Loaded) signal).value;
				ArrayList flows = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
				for (Observable observable : (Iterable<Observable>) values) {
					flows.add(observable.asFlow());
				}
				// Passing this lets FilesToItemsMapper reuse the same loadingItem.
				return ParcelUtil.combineFields(flows, new FilesToItemsMapper(this));
			}
			// The error item has id -1 and uses ErrorStatusViewType, the same form
			// FilesToItemsMapper builds.
			models = CollectionsKt.listOf(new ModelItem(signal, -1L, ErrorStatusViewType.instance));
		}
		return ParcelUtil.findOrCreateField(models);
	}
}
