/*
 * Sort option for shows, built from the same Sorter2 parts as the release sort: a Factory, a key
 * function for groupEntities, a slot for each entity from getSlots, and a year slot class.
 * ShowOnlyFilter supplies the ordering key, and YearSlotFactory turns a timestamp into either a
 * LastWatchedYearSlot or OtherSlot.INSTANCE.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;

import app.core.StringResources2;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;
import app.filter.display.EntityChain;
import app.filter.display.EntityWithSlot;
import app.entity.Entity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Year;
import app.util.ViewUtils;

import java.util.Collection;
import java.util.List;

public final class LastWatchedEpisodeSort extends Sorter2 {

  public LastWatchedEpisodeSort(boolean ascending) {
    super("last_watched_episode", "69e8c81b-a414-11ea-b4ba-WCIfJQ0an1agXRQdkeuN1pw1", ascending);
  }

  public static final class Factory implements Sorter2.Factory {
    @Override
    public Sorter2 create(boolean ascending, Object argument) throws Sorter2.UnknownSorterException {
      // No parameter is accepted; a non-null argument raises UnknownSorterException.
      if (argument != null) {
        throw new UnknownSorterException();
      }
      return new LastWatchedEpisodeSort(ascending);
    }
  }

  @Override
  public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(
      User user,
      Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities
  ) {
    Intrinsics.checkNotNullParameter(user, "user");
    Intrinsics.checkNotNullParameter(entities, "entities");
    // Each pair is keyed by a ShowOnlyFilter for this user and ordered in the direction of
    // this.ascending. The casts to Function1 and Observable only adapt the generic types.
    return (Observable) FlowOpsKt.sortedByOrder(entities, this.ascending, (kotlin.jvm.functions.Function1) new ShowOnlyFilter(user));
  }

  @Override
  public Observable<SortSlot> getSlots(User user, Entity entity) {
    Intrinsics.checkNotNullParameter(user, "user");
    Intrinsics.checkNotNullParameter(entity, "entity");

    Observable timestamp;
    // A Show gets an observable built from a null value, and any other entity gets
    // ConstantValueState.NULL. YearSlotFactory.INSTANCE is then applied through mapSafe; that
    // factory maps a null timestamp to OtherSlot.INSTANCE and any other timestamp to a
    // LastWatchedYearSlot.
    if (entity instanceof Show) {
      timestamp = FlowKt.attributeOfValue(null);
    } else {
      timestamp = ConstantValueState.NULL;
    }
    return timestamp.mapSafe(YearSlotFactory.INSTANCE);
  }

  @Override
  public <E extends Entity> Observable<Entity> sort(User user, EntityChain<? extends E> entityChain) {
    Intrinsics.checkNotNullParameter(user, "user");
    Intrinsics.checkNotNullParameter(entityChain, "entities");
    // Takes the show out of the chain with findByType(Show.Companion) and wraps the result with
    // FlowKt.attributeOfValue.
    return FlowKt.attributeOfValue(entityChain.findByType(Show.Companion));
  }

  /**
   * Groups items by the year that YearSlotFactory works out from a timestamp; the constructor
   * check keeps year non-null.
   */
  public static final class LastWatchedYearSlot extends SortSlot {

    public final Year year;

    public LastWatchedYearSlot(Year year) {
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
      // The label is the resource string filled in with the integer year.
      return FlowKt.attributeOfValue(ViewUtils.getString(
          StringResources2.everyfad_last_watched_in_x,
          this.year.getValue()
      ));
    }

    /**
     * hashCode and equals depend on year alone, so slots built separately for one year are equal.
     */
    @Override
    public int hashCode() {
      Year year1 = year;
      return year1 != null ? year1.hashCode() : 0;
    }

    @Override
    public String toString() {
      StringBuilder localStringBuilder = new StringBuilder("YearSlot(year=").append(year)
          .append(")");
      return localStringBuilder.toString();
    }

    @Override
    public boolean equals(Object other) {
      // The identical reference is equal; otherwise only another LastWatchedYearSlot with an equal
      // year is, and anything else returns false.
      if (this != other) {
        if ((other instanceof LastWatchedEpisodeSort.LastWatchedYearSlot)) {
          LastWatchedEpisodeSort.LastWatchedYearSlot localYearSlot = (LastWatchedEpisodeSort.LastWatchedYearSlot) other;
          if (!Intrinsics.areEqual(this.year, localYearSlot.year)) {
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
