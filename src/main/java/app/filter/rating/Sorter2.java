/*
 * Base class of all sorters and the registry that builds them from a stored type id. A static
 * table maps each type id to a Factory. create trims the id, looks up the factory and lets it
 * build the sorter from the direction and any stored data. It throws UnknownSorterException when
 * the id is unknown or the factory returns null. Each sorter keeps its type id, a type UID and a
 * GenericSorter config built from the id and the direction, and equality and hashing go through
 * that config.
 */
package app.filter.rating;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.display2.PropertyBinder;
import app.explore.GenericSorter;
import app.filter.display.EntityChain;
import app.collect.ArrayMap;
import com.syvorix.android.femaentities.entities.User;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.List;

public abstract class Sorter2 {

	public final boolean ascending;
	public static final Companion companion = new Companion(null);
	/**
	 * The keys are trimmed type ids. Two pairs of aliases share a factory class:
	 * last_episode_watched with last_watched_episode, and rating with post_review_rating.
	 */
	public static final ArrayMap<String, Factory<?>> factories;
	public final GenericSorter config;
	public final String sorterUid;
	public final String femaSorterTypeId;

	static {
		// Sorter type ids, each followed by the factory for it
		Object[] entries = new Object[32];
		int i = 0;
		entries[0] = "add_time";
		entries[1] = new AddTimeSorter.Factory();
		entries[2] = "consumption_time";
		entries[3] = new ConsumptionSlots.Factory();
		entries[4] = "first_public_release";
		entries[5] = new FirstPublicReleaseSort.Factory();
		entries[6] = "last_episode_watched";
		entries[7] = new LastWatchedEpisodeSort.Factory();
		entries[8] = "last_watched_episode";
		entries[9] = new LastWatchedEpisodeSort.Factory();
		entries[10] = "manual";
		entries[11] = new ManualSort.Factory();
		entries[12] = "name";
		entries[13] = new NameSortRule.Factory();
		entries[14] = "personal_rating";
		entries[15] = new PersonalRatingFilterType.Factory();
		entries[16] = "popularity";
		entries[17] = new PopularitySorter.Factory();
		entries[18] = "post_controversial";
		entries[19] = new PostControversialSorter.Factory();
		entries[20] = "post_hot";
		entries[21] = new PostHotSorter.Factory();
		entries[22] = "post_upvotes";
		entries[23] = new PostUpvotesSorter.Factory();
		entries[24] = "post_when";
		entries[25] = new PostWhenSorter.Factory();
		entries[26] = "random";
		entries[27] = new RandomSortSlot.Factory();
		entries[28] = "rating";
		entries[29] = new RatingSlot.Factory();
		entries[30] = "post_review_rating";
		entries[31] = new RatingSlot.Factory();
		// The initial capacity of 16 matches the number of pairs put in.
		ArrayMap map = new ArrayMap(16);
		// Entries alternate key and value, so the loop steps by two and puts 16 pairs; resizing
		// the array needs this bound changed with it.
		for (; i < 32; i += 2) {
			map.put(entries[i], entries[i + 1]);
		}
		factories = map;
	}

	/**
	 * The sorter of the given type, built by its factory from the stored data.
	 */
	public static Sorter2 create(String femaSorterTypeId, boolean ascending, Object data) throws UnknownSorterException {
		return companion.create(femaSorterTypeId, ascending, data);
	}

	public GenericSorter getConfig() {
		return this.config;
	}

	public abstract <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(User user, Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> observable);

	public Observable<SortSlot> getSlots(User user, Entity item) {
		OtherSlot otherSlot = OtherSlot.INSTANCE;
		// Sorters that do not slot put every item into the shared OtherSlot.
		return (Observable<SortSlot>) (Observable) OtherSlot.OBSERVABLE;
	}

	public boolean isSlotted() {
		return false;
	}

	/**
	 * Whether the items' positions in this order mean something to the user, so that list rows
	 * may show them as ranks. Only the user's own order does.
	 */
	public boolean hasRank() {
		return false;
	}

	public abstract <E extends Entity> Observable<Entity> sort(User user, EntityChain<? extends E> entityChain);

	public void configure(PropertyBinder<?> controller) {
	}

	@Override
	public boolean equals(Object obj) {
		// Only the configs are compared, and the constructor builds them from the type id and the
		// direction, so the type UID takes no part.
		if (!(obj instanceof Sorter2) || !Intrinsics.areEqual(((Sorter2) obj).getConfig(), getConfig())) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return getConfig().hashCode();
	}

	public Sorter2(String femaSorterTypeId, String sorterTypeUid, boolean ascending) {
		this.femaSorterTypeId = femaSorterTypeId;
		this.sorterUid = sorterTypeUid;
		this.ascending = ascending;
		this.config = new GenericSorter(femaSorterTypeId, ascending, null);
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
		}

		public final Sorter2 create(String femaSorterTypeId, boolean ascending, Object data) throws UnknownSorterException {
			// Surrounding whitespace in the id is ignored, so " rating " finds the rating factory;
			// the exception message still shows the untrimmed id.
			Factory factory = (Factory) Sorter2.factories.get(StringsKt.trim(femaSorterTypeId).toString());
			if (factory != null) {
				Sorter2 result = factory.create(ascending, data);
				if (result != null) {
					return result;
				}
			}
			throw new UnknownSorterException(femaSorterTypeId);
		}
	}

	public interface Factory<T extends Sorter2> {
		T create(boolean ascending, Object data) throws UnknownSorterException;
	}

	public static final class UnknownSorterException extends Exception {
		/**
		 * Factories throw this form, which has no message, when they are given unexpected data.
		 */
		public UnknownSorterException() {
		}

		public UnknownSorterException(String femaSorterTypeId) {
			super("femaSorterTypeId '" + femaSorterTypeId + "' not found!");
		}
	}
}
