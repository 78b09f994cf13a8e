/*
 * Maps an add time to the month slot it falls in, reading the month in the device's default time
 * zone, and uses OtherSlot for entities that have no time.
 */
package app.filter.rating;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.YearMonth;
import org.threeten.bp.ZoneId;

public final class MonthSlotMapper extends Lambda<SortSlot> implements Function2<WorkContext, Instant, SortSlot> {

	public static final MonthSlotMapper INSTANCE = new MonthSlotMapper();

	@Override
	public final SortSlot invoke(WorkContext receiver$0, Instant instant) {
		if (instant != null) {
			// Because the conversion uses the system zone, an instant near a month boundary can
			// shift month: 23:30 UTC on 31 January lands in February for a zone one hour ahead of
			// UTC.
			LocalDateTime ldt = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
			YearMonth yearMonth = YearMonth.of(ldt.getYear(), ldt.getMonth());
			return new AddTimeSorter.MonthSlot(yearMonth);
		}
		return OtherSlot.INSTANCE;
	}

	public MonthSlotMapper() {
		super(2);
	}
}
