/*
 * Sorts consumed entities by when the user consumed them and places them in calendar slots.
 * getSlots reads the entity's when(user) temporal, and LocalDateTimeSelector turns it into a
 * MonthSlot, YearSlot or DefaultSlot; entities that are not consumed go to OtherSlot.
 * groupEntities attaches three keys to each pair (the local date-time, its precision and the add
 * time) through CombineThree. SnapshotSelect then runs ConsumptionTimeSorter, which sorts with a
 * ReleaseComparator fed by those three key functions. Each slot builds its label as a task that
 * reads text from the application's adapter cache.
 */
package app.filter.rating;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.TimePrecision;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.CombineThree;
import data.result.transform.FlowKt;
import data.result.transform.SnapshotSelect;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.filter.display.EntityChain;
import app.filter.display.EntityWithSlot;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;
import app.view.binding.FlowOpsKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;
import org.threeten.bp.YearMonth;

import java.util.Collection;
import java.util.List;

public final class ConsumptionSlots extends Sorter2 {

    /**
     * Builds a ConsumptionSlots. This sorter has no parameters, so any non-null data is rejected
     * with UnknownSorterException rather than ignored.
     */
    public static final class Factory implements Sorter2.Factory {
        @NonNull
        @Override
        public Sorter2 create(boolean withConjunctionQuery, @Nullable Object data) throws Sorter2.UnknownSorterException {
            if (data != null) throw new Sorter2.UnknownSorterException();
            return new ConsumptionSlots(withConjunctionQuery);
        }
    }

    public ConsumptionSlots(boolean withConjunctionQuery) {
        // The name and the fixed second key go to Sorter2, and withConjunctionQuery is passed on
        // unchanged.
        super("consumption_time", "81b3c6cf-6817-11e9-9052-4fxc2DoGjfznpeYfXXujoiyW", withConjunctionQuery);
    }

    /**
     * Raises CONSUMPTION_DATE to IMPORTANT priority in the binder, because it is the value this
     * sorter orders and groups by.
     */
    @Override
    public void configure(@NonNull PropertyBinder<?> controller) {
        controller.setPriority(PropertyKey.CONSUMPTION_DATE, PropertyBinder.Priority.IMPORTANT);
    }

    /**
     * A ConsumedEntity's slot comes from its when(user) temporal through the shared
     * LocalDateTimeSelector. Every other entity shares the single OtherSlot.otherSlot.
     */
    @NonNull
    @Override
    public Observable<SortSlot> getSlots(@NonNull User user, @NonNull Entity entity) {
        if (entity instanceof ConsumedEntity) return ((ConsumedEntity) entity).when(user).flatMap(LocalDateTimeSelector.INSTANCE);
        return OtherSlot.otherSlot;
    }

    /**
     * Picks the ConsumedEntity out of the chain with findByType and wraps it as a value
     * observable; its time is what the slots and sort keys read.
     */
    @NonNull
    @Override
    public <E extends Entity> Observable<Entity> sort(@NonNull User user, @NonNull EntityChain<? extends E> entities) {
        return FlowKt.attributeOfValue(entities.findByType(ConsumedEntity.Companion));
    }

    @NonNull
    @Override
    public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(@NonNull User user, @NonNull Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
        // There is one attribute per sort key, each bound to the same user. An entity without
        // consumption data gets NULL_STATE for the date-time and precision keys.
        LocalDateTimeAttribute localDateTimeAttribute = new LocalDateTimeAttribute(user);
        PrecisionAttribute precisionAttribute = new PrecisionAttribute(user);
        AddedTimeAttribute addedTimeAttribute = new AddedTimeAttribute(user);
        // Sorts the pairs by the consumption time read through the three attributes above
        final class ConsumptionTimeSorter extends Lambda<List<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> implements Function5<WorkContext, Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>, Function1<? super Pair<? extends Entity, ? extends EntityChain<? extends E>>, ? extends LocalDateTime>, Function1<? super Pair<? extends Entity, ? extends EntityChain<? extends E>>, ? extends TimePrecision>, Function1<? super Pair<? extends Entity, ? extends EntityChain<? extends E>>, ? extends org.threeten.bp.Instant>, List<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> {
            @Override
            public final List<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>> invoke(WorkContext $receiver, Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>> coll, Function1<? super Pair<? extends Entity, ? extends EntityChain<? extends E>>, ? extends LocalDateTime> localDateTimeHolder, Function1<? super Pair<? extends Entity, ? extends EntityChain<? extends E>>, ? extends TimePrecision> precisionHolder, Function1<? super Pair<? extends Entity, ? extends EntityChain<? extends E>>, ? extends org.threeten.bp.Instant> createTimeHolder) {
                // sortedWith returns a new list and leaves coll as it was. The comparator gets
                // this sorter and the three key functions in the order CombineThree computes them:
                // date-time, precision, add time.
                return CollectionsKt.sortedWith(coll, new ReleaseComparator<>(ConsumptionSlots.this, localDateTimeHolder, precisionHolder, createTimeHolder));
            }

            public ConsumptionTimeSorter() {
                // Arity 5 matches invoke: the work context, the collection and the three key
                // functions.
                super(5);
            }
        }
        ConsumptionTimeSorter sorter = new ConsumptionTimeSorter();
        // CombineThree evaluates the three attributes per pair, and SnapshotSelect hands the
        // collection and key functions to the sorter. The raw Observable cast bridges the wildcard
        // result type to the declared return type.
        return (Observable) FlowOpsKt.transform(entities, new CombineThree(localDateTimeAttribute, precisionAttribute, addedTimeAttribute), new SnapshotSelect(sorter));
    }
    /**
     * Slot for entries whose consumption time is not finer than a year. Equality and hash depend
     * only on the year, so YearSlot objects built separately for the same year compare equal.
     */
    public static final class YearSlot extends SortSlot {
        @NonNull
        public final Year year;

        public YearSlot(@NonNull Year year) {
            this.year = year;
        }

        @Override
        public Observable<CharSequence> getLabel(@NonNull List<? extends EntityWithSlot<? extends Entity>> itemsInSlot, @NonNull List<? extends EntityWithSlot<? extends Entity>> allItems) {
            final class YearLabel extends Lambda<String> implements Function1<WorkContext, String> {
                @Override
                public String invoke(WorkContext $receiver) {
                    // When months of this year have their own slots, this slot only holds the rest
                    boolean hasMonthSlots = false;
                    // The scan covers allItems, not itemsInSlot, because month slots of the same
                    // year hold other entries. It compares the int from YearMonth.getYear with
                    // Year.getValue.
                    for (EntityWithSlot<? extends Entity> item : allItems) {
                        SortSlot slot = item.sortSlot;
                        if (slot instanceof MonthSlot && ((MonthSlot) slot).month.getYear() == YearSlot.this.year.getValue()) {
                            hasMonthSlots = true;
                            break;
                        }
                    }
                    // Labels need the application's adapter cache. Before the application is set
                    // up, this throws NotInitializedException instead of producing a label.
                    BaseApplication application = BaseApplication.instance;
                    if (application == null) {
                        throw new NotInitializedException(BaseApplication.class);
                    }
                    WrappedObjectTypeInfo labels = application.getAdapterCache();
                    String label;
                    // When month slots exist, this slot holds only the year's entries without a
                    // month, so the summary label is used. Both branches pass the shared entity
                    // class, or null when the helper returns none, plus the item count.
                    if (hasMonthSlots) {
                        EntityTypeMetadata metadata = YearSlot.this.getSingleEntityTypeOrNull(itemsInSlot);
                        Class entityClass = metadata != null ? metadata.getEntityClass() : null;
                        label = labels.getYearSummaryLabel(entityClass, YearSlot.this.year, itemsInSlot.size());
                    } else {
                        EntityTypeMetadata metadata = YearSlot.this.getSingleEntityTypeOrNull(itemsInSlot);
                        Class entityClass = metadata != null ? metadata.getEntityClass() : null;
                        label = labels.getYearLabel(entityClass, YearSlot.this.year, itemsInSlot.size());
                    }
                    return label;
                }

                public YearLabel() {
                    super(1);
                }
            }
            return FlowKt.createTask$default(false, null, new YearLabel(), 3, null);
        }

        public String toString() {
            return "YearSlot(year=" + this.year + ")";
        }

        public int hashCode() {
            return this.year != null ? this.year.hashCode() : 0;
        }

        public boolean equals(Object other) {
            // Checks identity first, then a YearSlot with an equal year. Intrinsics.areEqual also
            // counts two null years as equal, which matches hashCode returning 0 for null.
            if (this != other) {
                if (other instanceof YearSlot) {
                    YearSlot slot = (YearSlot)other;
                    if (Intrinsics.areEqual(this.year, slot.year)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * Slot for entries whose consumption time is finer than a year, keyed by year and month. Like
     * YearSlot it compares by value, so separately built slots for the same month are equal.
     */
    public static final class MonthSlot extends SortSlot {
        @NonNull
        public final YearMonth month;

        public MonthSlot(@NonNull YearMonth month) {
            this.month = month;
        }

        @Override
        public Observable<CharSequence> getLabel(@NonNull List<? extends EntityWithSlot<? extends Entity>> itemsInSlot, @NonNull List<? extends EntityWithSlot<? extends Entity>> allItems) {
            final class MonthLabel extends Lambda<String> implements Function1<WorkContext, String> {
                @Override
                public String invoke(WorkContext $receiver) {
                    // Throws NotInitializedException if the application is not set up. Otherwise
                    // the label comes from getMonthLabel with this month, the item count and the
                    // shared entity class, or null when the helper returns none.
                    BaseApplication application = BaseApplication.instance;
                    if (application == null) {
                        throw new NotInitializedException(BaseApplication.class);
                    }
                    WrappedObjectTypeInfo labels = application.getAdapterCache();
                    EntityTypeMetadata metadata = MonthSlot.this.getSingleEntityTypeOrNull(itemsInSlot);
                    Class entityClass = metadata != null ? metadata.getEntityClass() : null;
                    return labels.getMonthLabel(entityClass, MonthSlot.this.month, itemsInSlot.size());
                }

                public MonthLabel() {
                    super(1);
                }
            }
            return FlowKt.createTask$default(false, null, new MonthLabel(), 3, null);
        }

        public String toString() {
            return "MonthSlot(month=" + this.month + ")";
        }

        public int hashCode() {
            return this.month != null ? this.month.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof MonthSlot) {
                    MonthSlot slot = (MonthSlot)other;
                    if (Intrinsics.areEqual(this.month, slot.month)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * Shared slot for consumed entities whose when(user) temporal is null. Its label is the day
     * label built by SingleEntityTypeLabel.
     */
    public static final class DefaultSlot extends SortSlot {
        public static final DefaultSlot INSTANCE = new DefaultSlot();

        @Override
        public Observable<CharSequence> getLabel(@NonNull List<? extends EntityWithSlot<? extends Entity>> itemsInSlot, @NonNull List<? extends EntityWithSlot<? extends Entity>> allItems) {
            return FlowKt.createTask$default(false, null, new SingleEntityTypeLabel(itemsInSlot), 3, null);
        }
    }
}
