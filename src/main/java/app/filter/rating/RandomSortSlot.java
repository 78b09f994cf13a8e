/*
 * Sorter that groups entities in random order. groupEntities shuffles the emitted pairs with a
 * generator seeded from the optional seed. sort picks the chain's main entity. getConfig exposes
 * GenericSorter data built from the type id, sort direction and seed.
 */
package app.filter.rating;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.entity.ReadOnlyEntity;
import app.explore.GenericSorter;
import app.filter.display.EntityChain;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;
import java.util.Random;

public final class RandomSortSlot extends Sorter2 {

	@Nullable
	public final Integer seed;

	public final GenericSorter filterDelegate;

	public RandomSortSlot(boolean reverseOrder, @Nullable Integer seed) {
		super("random", "09546e17-dd5a-11e6-8744-IQ2ngr7spM9WzDz6QdlkGua5", reverseOrder);
		this.seed = seed;
		// Built once here, so getConfig returns the same object each time.
		this.filterDelegate = new GenericSorter("random", this.ascending, seed);
	}

	@NonNull
	@Override
	public <E extends Entity> Observable<Entity> sort(@NonNull User user, @NonNull EntityChain<? extends E> entities) {
		// No preference between chain members; the main entity represents the chain.
		return FlowKt.attributeOfValue(entities.mainEntity);
	}

	@Override
	public GenericSorter getConfig() {
		return filterDelegate;
	}

	@NonNull
	@Override
	public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(@NonNull User user, @NonNull Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
		return entities.mapSafe((inExecutionContext, entityPairs) -> {
			// Unchecked cast from the wildcard collection type; the elements themselves are passed
			// on unchanged.
			Collection<Pair<Entity, EntityChain<E>>> it = (Collection<Pair<Entity, EntityChain<E>>>) entityPairs;
			// A new generator on every emission: with a seed, the order is the same each time
			return CollectionsKt.shuffled(it, seed == null ? new Random() : new Random(seed));
		});
	}

	public static final class Factory implements Sorter2.Factory {
		@NonNull
		@Override
		public Sorter2 create(boolean reverseOrder, @Nullable Object config) {
			// Any Number is accepted and truncated by intValue, e.g. 42L becomes 42 and 3.9
			// becomes 3. A null config gives no seed.
			Number number = (Number) config;
			return new RandomSortSlot(reverseOrder, number != null ? Integer.valueOf(number.intValue()) : null);
		}
	}
}
