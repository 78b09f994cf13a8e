/*
 * Sorter that orders and groups entities by the user's combined rating. Ratings come from the
 * application's property model through getWatchStatus. groupEntities sorts pairs by the value from
 * RatingSlotFilter. getSlots maps each entity to a RatingRangeSlot named by its whole-star rating,
 * or to the other slot. sort picks the first chain member that has a rating observable. Each of
 * these lookups throws NotInitializedException if BaseApplication.instance is not set.
 */
package app.filter.rating;

import app.util.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.User;

import fema.moviesfad.R;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.entity.ReadOnlyEntity;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.filter.display.EntityChain;
import app.filter.display.EntityWithSlot;
import app.base2.BaseApplication.NotInitializedException;
import app.rating.group.RatingGroup;
import app.ui.explore.BaseApplication;
import app.view.binding.FlowOpsKt;

import kotlin.Pair;

import java.util.Collection;
import java.util.List;

public final class RatingSlot extends Sorter2 {

	public RatingSlot(boolean reverseOrder) {
		super("rating", "c09bafd9-cbba-11e8-8ae5-bLkZSPWFTVw17OSu1EwsO9QV", reverseOrder);
	}

	@Override
	public void configure(@NonNull PropertyBinder<?> controller) {
		// Marks the rating property important in bound views, so the value being sorted by is
		// emphasised.
		controller.setPriority(PropertyKey.RATING, PropertyBinder.Priority.IMPORTANT);
	}

	@NonNull
	@Override
	public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(@NonNull User user, @NonNull Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
		// Each pair's sort key is the observable Double from RatingSlotFilter, taking the sort
		// direction from the inherited ascending field.
		return (Observable) FlowOpsKt.sortedByOrder(entities, ascending, new RatingSlotFilter(user));
	}

	@Override
	@NonNull
	public Observable<SortSlot> getSlots(@NonNull User user, @NonNull Entity entity) {
		BaseApplication application = BaseApplication.instance;
		// The property model is reached only through the application singleton, so a missing
		// instance is reported instead of proceeding.
		if (application == null) {
			throw new NotInitializedException(BaseApplication.class);
		}
		// The observable itself may be null, which is a separate case from an emitted RatingGroup
		// without a combined rating.
		Observable<RatingGroup> ratingGroup = application.getPropertyModel().getWatchStatus(user, entity);
		Observable<SortSlot> slots;
		if (ratingGroup == null) {
			// Without ratings the entity falls in the other slot
			slots = OtherSlot.OBSERVABLE;
		} else {
			// Each emitted group becomes a RatingRangeSlot or OtherSlot.INSTANCE through
			// RatingSlotToRating.
			slots = ratingGroup.mapSafe(RatingSlotToRating.INSTANCE);
		}
		return slots;
	}

	@Override
	@NonNull
	public <E extends Entity> Observable<Entity> sort(@NonNull User user, @NonNull EntityChain<? extends E> entities) {
		// Uses the first chain member for which the property model returns a non-null rating
		// observable.
		return FlowKt.attributeOfValue(entities.findFirst(new RatingSlotPredicate(user)));
	}

	public static final class RatingRangeSlot extends SortSlot {
		/**
		 * Whole stars, truncated from the combined rating by RatingSlotToRating.
		 */
		public final int minStars;

		public RatingRangeSlot(int minStars) {
			this.minStars = minStars;
		}

		@NonNull
		@Override
		public Observable<CharSequence> getLabel(@NonNull List<? extends EntityWithSlot<? extends Entity>> itemsInSlot, @NonNull List<? extends EntityWithSlot<? extends Entity>> allItems) {
			// The string resource is filled with the star count and a star symbol.
			return FlowKt.attributeOfValue(ViewUtils.getString(R.string.everyfad_rated_x_stars_or_more, minStars, "\u2605"));
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof RatingRangeSlot)) return false;

			RatingRangeSlot slot = (RatingRangeSlot) o;

			// Equality uses minStars alone, so entities rated 4.0 and 4.8 both fall into
			// RatingRangeSlot(4) and share one group.
			return minStars == slot.minStars;
		}

		@Override
		public int hashCode() {
			// Matches equals, since both depend only on minStars.
			return minStars;
		}

		@Override
		public String toString() {
			return "RatingRangeSlot(" + "minStars=" + this.minStars + ")";
		}
	}

	public static final class Factory implements Sorter2.Factory {
		@NonNull
		@Override
		public Sorter2 create(boolean reverseOrder, @Nullable Object config) throws Sorter2.UnknownSorterException {
			// The rating sorter takes no configuration; any non-null config is rejected as an
			// unknown sorter.
			if (config != null) {
				throw new Sorter2.UnknownSorterException();
			}
			return new RatingSlot(reverseOrder);
		}
	}

}
