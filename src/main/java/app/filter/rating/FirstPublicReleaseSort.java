/*
 * Sort option that orders movies by first public release and groups them into release-year slots.
 * groupEntities orders by FirstPublicReleaseKey. getSlots builds each movie's year from the same
 * release info, through ReleaseDateSelector and ReleaseYearSelector, and configure changes which
 * properties are shown. Entities that are not movies get OtherSlot.otherSlot, and the two nested
 * slot classes give labels for the no-information group and the per-year groups.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.core.StringResources2;
import app.data.async.Observable;
import app.data.async.FlowStrategies;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;
import app.filter.display.EntityChain;
import app.filter.display.EntityWithSlot;
import app.entity.Entity;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Year;
import app.util.ViewUtils;

import java.util.Collection;
import java.util.List;

public final class FirstPublicReleaseSort extends Sorter2 {

  public FirstPublicReleaseSort(boolean ascending) {
    // Passes a fixed name and a fixed identifier string to Sorter2, together with the requested
    // direction.
    super("first_public_release", "48b61c9c-5832-11e7-a6c4-Z1EuknaP562kTzKUL6I26Fn4", ascending);
  }

  public static final class Factory implements Sorter2.Factory {
    @Override
    public Sorter2 create(boolean ascending, Object argument) throws Sorter2.UnknownSorterException {
      // This sorter takes no parameter, so any non-null argument is rejected with
      // UnknownSorterException rather than ignored.
      if (argument != null) {
        throw new UnknownSorterException();
      }
      return new FirstPublicReleaseSort(ascending);
    }
  }

  @Override
  public void configure(PropertyBinder<?> controller) {

    Intrinsics.checkNotNullParameter(controller, "controller");
    // The release date is raised to IMPORTANT and the year set to DO_NOT_SHOW; the year still
    // appears in each ReleaseYearSlot label.
    controller.setPriority(PropertyKey.RELEASE_DATE, PropertyBinder.Priority.IMPORTANT);
    controller.setPriority(PropertyKey.YEAR, PropertyBinder.Priority.DO_NOT_SHOW);

  }

  @Override
  public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(
      User user,
      Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities
  ) {
    Intrinsics.checkNotNullParameter(user, "user");
    Intrinsics.checkNotNullParameter(entities, "entities");
    // Pairs are ordered by the Instant that FirstPublicReleaseKey gives for each, in the direction
    // of this.ascending. The raw cast only adapts the result of sortedByOrder to the declared
    // generic list type.
    return (Observable) FlowOpsKt.sortedByOrder(entities, this.ascending, FirstPublicReleaseKey.INSTANCE);
  }

  @Override
  public Observable<SortSlot> getSlots(User user, Entity entity) {
    Intrinsics.checkNotNullParameter(user, "user");
    Intrinsics.checkNotNullParameter(entity, "entity");
    if (entity instanceof Movie) {
      Observable firstPublicReleaseInfo = ((Movie) entity).getFirstPublicReleaseInfo();
      Observable releaseDate;
      // A null release info, or a flatMap that returns null, falls back to
      // ConstantValueState.NULL, so the year step below still has an observable to chain on.
      if (firstPublicReleaseInfo == null
          || (releaseDate = firstPublicReleaseInfo.flatMapWithStrategy(FlowStrategies.SYNC, new ReleaseDateSelector())) == null) {
        releaseDate = ConstantValueState.NULL;
      }
      Observable releaseYear;
      // Second step: ReleaseYearSelector turns the date into a Year, with the same null fallback.
      if (releaseDate == null
          || (releaseYear = releaseDate.flatMapWithStrategy(FlowStrategies.SYNC, new ReleaseYearSelector())) == null) {
        releaseYear = ConstantValueState.NULL;
      }
      // The year observable, which may be ConstantValueState.NULL, is turned into a slot by
      // SlotFactory.INSTANCE through mapTo.
      return releaseYear.mapTo(SlotFactory.INSTANCE);
    } else {
      return OtherSlot.otherSlot;
    }
  }

  @Override
  public <E extends Entity> Observable<Entity> sort(
      User user,
      EntityChain<? extends E> entityChain
  ) {
    Intrinsics.checkNotNullParameter(user, "user");
    Intrinsics.checkNotNullParameter(entityChain, "entities");
    // Takes the movie out of the chain with findByType(Movie.Companion) and wraps the result in an
    // observable with FlowKt.attributeOfValue.
    return FlowKt.attributeOfValue(entityChain.findByType(Movie.Companion));
  }

  /**
   * Slot for items with no usable release information; its label is the same fixed string whatever
   * items it holds.
   */
  public static final class NoReleaseInfoSlot extends SortSlot {

    public static final NoReleaseInfoSlot EMPTY = new FirstPublicReleaseSort.NoReleaseInfoSlot();

    @Override
    public Observable<CharSequence> getLabel(
        List<? extends EntityWithSlot<? extends Entity>> itemsInSlot,
        List<? extends EntityWithSlot<? extends Entity>> allItems
    ) {
      Intrinsics.checkNotNullParameter(itemsInSlot, "itemsInSlot");
      Intrinsics.checkNotNullParameter(allItems, "allItems");
      return FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_no_release_info));
    }
  }

  /**
   * Slot for items from one calendar year; the constructor check keeps year non-null.
   */
  public static final class ReleaseYearSlot extends SortSlot {

    public final Year year;

    public ReleaseYearSlot(Year year) {
      Intrinsics.checkNotNullParameter(year, "year");
      this.year = year;

    }

    @Override
    public Observable<CharSequence> getLabel(
        List<? extends EntityWithSlot<? extends Entity>> itemsInSlot,
        List<? extends EntityWithSlot<? extends Entity>> allItems
    ) {
      Intrinsics.checkNotNullParameter(itemsInSlot, "itemsInSlot");
      Intrinsics.checkNotNullParameter(allItems, "allItems");
      // The label is a string resource formatted with year.getValue(), the plain integer year.
      return FlowKt.attributeOfValue(ViewUtils.getString(
          StringResources2.everyfad_released_on_year,
          this.year.getValue()
      ));
    }


    /**
     * hashCode and equals both depend only on year, so two slots built separately for the same
     * year are equal and hash alike.
     */
    @Override
    public int hashCode() {
      Year year1 = year;
      return year1 != null ? year1.hashCode() : 0;
    }

    @Override
    public String toString() {
      StringBuilder localStringBuilder = new StringBuilder("ReleaseYearSlot(year=").append(year)
          .append(")");
      return localStringBuilder.toString();
    }

    @Override
    public boolean equals(Object other) {
      // The same reference is equal; otherwise only another ReleaseYearSlot with an equal year is,
      // and anything else, null included, gives false.
      if (this != other) {
        if ((other instanceof FirstPublicReleaseSort.ReleaseYearSlot)) {
          FirstPublicReleaseSort.ReleaseYearSlot localReleaseYearSlot =
              (FirstPublicReleaseSort.ReleaseYearSlot) other;
          if (!Intrinsics.areEqual(this.year, localReleaseYearSlot.year)) {
          } else {
            return true;
          }
        }
      } else {
        return true;
      }
      return false;
    }
  }
}
