/*
 * Sort option that keeps items in the user's own order, keyed by the index that
 * ManualIndexSelector reads from an EntityUserList_Aggregation. Its Factory refuses any argument,
 * it reports both slotted output and a rank, and sort picks the aggregation entity out of each
 * chain.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;
import app.filter.display.EntityChain;
import app.entity.Entity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ManualSort extends Sorter2 {

	/**
	 * Final and set only to true in the constructor, so isSlotted always returns true.
	 */
	public final boolean manualOrder;

	public ManualSort(boolean ascending) {
		super("manual", "cb08d865-6817-11e9-9052-utbC0IIR8DUcWZ6emlNPlQgz", ascending);
		this.manualOrder = true;
	}

	public static final class Factory implements Sorter2.Factory {
		@Override
		public Sorter2 create(boolean ascending, Object argument) throws Sorter2.UnknownSorterException {
			// Manual order takes no parameter; a non-null argument raises UnknownSorterException.
			if (argument != null) {
				throw new Sorter2.UnknownSorterException();
			}
			return new ManualSort(ascending);
		}
	}

	@Override
	public boolean isSlotted() {
		return manualOrder;
	}

	/**
	 * The user's own order: a position is the item's place in the list.
	 */
	@Override
	public boolean hasRank() {
		return true;
	}

	@Override
	public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(
		User user,
		Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities
	) {
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(entities, "entities");
		// A new ManualIndexSelector is built on each call, so the key is tied to the user who
		// asked.
		return (Observable) FlowOpsKt.sortedByOrder(entities, ascending, new ManualIndexSelector(user));
	}

	@Override
	public <E extends Entity> Observable<Entity> sort(User user, EntityChain<? extends E> entityChain) {
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(entityChain, "entities");
		// Finds the aggregation in the chain with findByType and wraps the result with
		// FlowKt.attributeOfValue.
		return FlowKt.attributeOfValue(entityChain.findByType(EntityUserList_Aggregation.Companion));
	}
}
