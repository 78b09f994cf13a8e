/*
 * Orders entities by the time the user added them and groups them into calendar-month slots. Every
 * lookup reads the ADD_TIME property from the application's user cache, so the application
 * instance must exist before any method runs. getSlots turns an entity's add time into a MonthSlot
 * through MonthSlotMapper. sort picks a chain's representative entity with HasTimePredicate.
 * groupEntities orders pairs by the time that TimeValueMapper reads for each pair's entity.
 */
package app.filter.rating;

import android.text.format.DateUtils;

import app.core.StringResources2;
import app.ui.explore.BaseApplication;
import app.data.async.Observable;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.filter.display.EntityChain;
import app.filter.display.EntityWithSlot;
import app.base2.BaseApplication.MissingApplicationException;
import com.syvorix.android.femaentities.entities.User;
import app.util.CommonHelpers;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.YearMonth;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import app.util.ViewUtils;

import java.util.Collection;
import java.util.List;

public final class AddTimeSorter extends Sorter2 {

	@Override
	public void configure(PropertyBinder<?> controller) {
		// This raises the add time to IMPORTANT priority on the binder, and it is the only display
		// setup this sorter makes.
		controller.setPriority(PropertyKey.ADD_TIME, PropertyBinder.Priority.IMPORTANT);
	}

	@Override
	public Observable<SortSlot> getSlots(User user, Entity item) {
		BaseApplication application = BaseApplication.instance;
		if (application == null) {
			throw new MissingApplicationException(BaseApplication.class);
		}
		// MonthSlotMapper maps each emitted time to its local year-month slot and maps a null time
		// to OtherSlot.
		return FlowOpsKt.<org.threeten.bp.Instant>orDefaultFlow(application.getUserCache().getProperty(PropertyKey.ADD_TIME, user, item)).mapSafe(MonthSlotMapper.INSTANCE);
	}

	@Override
	public <E extends Entity> Observable<Entity> sort(User $this$sortOfString, EntityChain<? extends E> entities) {
		// A chain is represented by its first entity that has an add time for this user, and that
		// entity is wrapped as a single-value observable.
		return FlowKt.attributeOfValue(entities.findFirst(new HasTimePredicate($this$sortOfString)));
	}

	@Override
	public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(User $this$groupEntities, Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
		// The direction comes from the ascending flag given to the constructor, and the raw cast
		// only widens the list's generic type.
		return (Observable) FlowOpsKt.sortedByOrder(entities, this.ascending, new TimeValueMapper($this$groupEntities));
	}


	public static final class Factory implements app.filter.rating.Sorter2.Factory {

		@Override
		public app.filter.rating.Sorter2 create(boolean ascending, Object data) throws Sorter2.UnknownSorterException {
			// Add-time sorters take no stored data, so any non-null data is rejected as an unknown
			// sorter.
			if (data != null)
				throw new UnknownSorterException();
			return new AddTimeSorter(ascending);
		}
	}

	public AddTimeSorter(boolean ascending) {
		// The type id must match the key this sorter's factory is registered under in
		// Sorter2.factories.
		super("add_time", "dba78382-668d-11e9-9052-JjaZuieykfuO6AL4BY2LS60X", ascending);
	}


	public static final class MonthSlot extends SortSlot {

		/**
		 * The month is the slot's key: two slots are equal exactly when their months are equal,
		 * and a null month hashes to 0.
		 */
		public final YearMonth month;

		@Override
		public Observable<CharSequence> getLabel(List<? extends EntityWithSlot<? extends Entity>> itemsInSlot, List<? extends EntityWithSlot<? extends Entity>> allItems) {
			// Middle of the month, so the formatted month is the same in every time zone offset
			long time = ZonedDateTime.of(this.month.atDay(15).atStartOfDay(), ZoneId.systemDefault()).toInstant().toEpochMilli();
			// The same instant is passed as both start and end, so the formatted range covers the
			// single month; the formatting flags are given as one integer.
			String formatted = DateUtils.formatDateRange(app.base2.BaseApplication.getInstance(), time, time, 52);
			return FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_added_on_month_year, formatted));
		}

		@Override
		public boolean equals(Object other) {
			if (other != this) {
				return (other instanceof MonthSlot) && Intrinsics.areEqual(this.month, ((MonthSlot) other).month);
			}
			return true;
		}

		@Override
		public int hashCode() {
			YearMonth yearMonth = this.month;
			if (yearMonth != null) {
				return yearMonth.hashCode();
			}
			return 0;
		}

		@Override
		public String toString() {
			StringBuilder sb = CommonHelpers.newBuilderWith("MonthSlot(month=");
			sb.append(this.month);
			sb.append(")");
			return sb.toString();
		}

		public MonthSlot(YearMonth month) {
			super();
			this.month = month;
		}
	}
}
