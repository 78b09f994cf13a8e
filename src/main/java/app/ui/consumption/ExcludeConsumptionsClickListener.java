package app.ui.consumption;

import android.view.View;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.core2.TaggedData;
import app.entity.Entity;
import app.data.async.Loaded;
import app.data.async.Signal;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adds the keys of the shown entities to the consumptions to exclude, so that they are no longer shown.
 *
 * @see ConsumptionView
 */
public final class ExcludeConsumptionsClickListener implements View.OnClickListener {

	public final ConsumptionView.ConsumptionClickMapper parent;
	/**
	 * ConsumptionClickMapper passes only Loaded signals. The updater casts without checking, so
	 * another signal throws ClassCastException.
	 */
	public final Signal data;

	public ExcludeConsumptionsClickListener(ConsumptionView.ConsumptionClickMapper consumptionClickMapper, Signal data) {
		this.parent = consumptionClickMapper;
		this.data = data;
	}

	@Override public final void onClick(View view) {
		final ExcludedConsumptionsUpdater updater = new ExcludedConsumptionsUpdater();
		// The update reads the entities from the signal captured at creation. A click therefore
		// excludes what was loaded when the listener was made.
		parent.consumptionView.consumptionsToExclude.updateWith(updater);
	}

	/**
	 * Adds the keys of the loaded entities to the given set.
	 */
	final class ExcludedConsumptionsUpdater extends Lambda<Set<? extends Entity.EntityKey>> implements Function1<Set<? extends Entity.EntityKey>, Set<? extends Entity.EntityKey>> {

		ExcludedConsumptionsUpdater() {
			super(1);
		}

		@Override public final Set<? extends Entity.EntityKey> invoke(Set<? extends Entity.EntityKey> set) {
			final Iterable entities = (Iterable) ((TaggedData) ((Loaded) data).value).data;
			final ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
			// One key per entity, in list order. An empty list gives an empty key list.
			for (ConsumedEntity ce : (Iterable<ConsumedEntity>) entities) {
				keys.add(ce.getKey());
			}

			// The result of SetsKt.plus over the current set and the new keys becomes the new value. The
			// set passed in is not modified in this method.
			return SetsKt.plus(set, keys);
		}
	}
}
