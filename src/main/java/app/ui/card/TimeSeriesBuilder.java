/*
 * Turns a map of per-day counts into the TimeSeriesData the chart draws, or into null for an empty
 * map. It fixes a day range from the earliest and latest keys through DateBounds and sorts the
 * counts into (epoch day, count) pairs for density sampling. It then cuts the range into month,
 * year and decade segments, each a (start day, end day, unit) triple with its ends clipped to the
 * range, and builds a label for each unit. The chart runs it through mapLatest on its dailyCount
 * observable.
 */
package app.ui.card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.data.async.WorkContext;
import app.ui.util.DateFormats;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.Year;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.TextStyle;

public final class TimeSeriesBuilder extends Lambda<TimeSeriesChart.TimeSeriesData> implements Function2<WorkContext, Map<LocalDate, ? extends Long>, TimeSeriesChart.TimeSeriesData> {
    public static final TimeSeriesBuilder INSTANCE = new TimeSeriesBuilder();

    public TimeSeriesBuilder() {
        super(2);
    }

    @Override
    public TimeSeriesChart.TimeSeriesData invoke(WorkContext workContext, Map<LocalDate, ? extends Long> p2) {
        Map map = (Map) p2;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(map, "map");
        // An empty map yields null, which onDraw treats as nothing to draw; past this check
        // minOrNull and maxOrNull cannot return null.
        if (!map.isEmpty()) {
            LocalDate firstDate =
                    (LocalDate) DateBounds.startOfYear.invoke(
                            (LocalDate) CollectionsKt.minOrNull((Iterable<LocalDate>) map.keySet()));
            LocalDate lastDate =
                    (LocalDate) DateBounds.endOfMonth.invoke(
                            (LocalDate) CollectionsKt.maxOrNull((Iterable<LocalDate>) map.keySet()));
            // Each pair holds an epoch day and its count; densityAt's early exit relies on the
            // list being ordered by day after the sort below.
            ArrayList points = new ArrayList(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Long epochDay = ((LocalDate) entry.getKey()).toEpochDay();
                Object count = entry.getValue();
                points.add(new Pair(epochDay, count));
            }
            List linearized = CollectionsKt.sortedWith(points, new LongPairComparator<>());
            long minDateEpoch = firstDate.toEpochDay();
            long maxDateEpoch = lastDate.toEpochDay();

            Month[] allMonths = Month.values();
            // Capacity is at least 16; the LinkedHashMap keeps enum order, and all twelve months
            // get a short standalone name in the default locale, so onDraw's lookups never miss.
            int capacity = MapsKt.mapCapacity(allMonths.length);
            int initialCapacity = capacity < 16 ? 16 : capacity;
            HashMap<Month, String> monthNames = new LinkedHashMap<>(initialCapacity);
            for (Month month : allMonths) {
                monthNames.put(month, month.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault()));
            }

            YearMonth month = YearMonth.from(firstDate);
            YearMonth lastMonth = YearMonth.from(lastDate);
            ArrayList months = new ArrayList();
            // Walks month by month while month is not after lastMonth, comparing the year first
            // and then the month number. Each segment runs from its first day to the next month's
            // first day, clipped to [minDateEpoch, maxDateEpoch]. For example, a range from
            // mid-November to the end of January gives three segments: the first starts
            // mid-November and the last ends at lastDate rather than on the first of February.
            while (true) {
                int comparison = month.getYear() - lastMonth.getYear();
                if (comparison == 0) {
                    comparison = month.getMonthValue() - lastMonth.getMonthValue();
                }
                if (comparison > 0) {
                    break;
                }
                YearMonth nextMonth = month.plusMonths(1L);
                Long start = Math.max(month.atDay(1).toEpochDay(), minDateEpoch);
                Long end = Math.min(nextMonth.atDay(1).toEpochDay(), maxDateEpoch);
                Month monthOfYear = Month.of(month.getMonthValue());
                months.add(new Triple(start, end, monthOfYear));
                month = nextMonth;
            }

            HashMap<Year, String> yearNames = new HashMap<>();
            Year year = Year.from(firstDate);
            Year lastYear = Year.from(lastDate);
            ArrayList years = new ArrayList();
            Year nextYear;
            // Same clipping per calendar year; the label text comes from DateFormats and is keyed
            // by Year for onDraw's lookup.
            for (; !(year.getValue() > lastYear.getValue()); year = nextYear) {
                nextYear = year.plusYears(1L);
                Long start = Math.max(year.atDay(1).toEpochDay(), minDateEpoch);
                Long end = Math.min(nextYear.atDay(1).toEpochDay(), maxDateEpoch);
                years.add(new Triple(start, end, year));
                String yearName = DateFormats.yearAbbreviation(year);
                Intrinsics.checkNotNullExpressionValue(yearName,
                        "DateFormatUtils.yearToStringAbbreviation(y)");
                yearNames.put(year, yearName);
            }

            HashMap<Year, String> decadeNames = new HashMap<>();
            // Integer division floors a positive year to the start of its decade, e.g. 1987 / 10 *
            // 10 = 1980; decades then step by ten years with the same clipping.
            Year decade = Year.of(firstDate.getYear() / 10 * 10);
            Year lastDecade = Year.of(lastDate.getYear() / 10 * 10);
            ArrayList decades = new ArrayList();
            Year nextDecade;
            for (; !(decade.getValue() > lastDecade.getValue()); decade = nextDecade) {
                nextDecade = decade.plusYears(10L);
                Long start = Math.max(decade.atDay(1).toEpochDay(), minDateEpoch);
                Long end = Math.min(nextDecade.atDay(1).toEpochDay(), maxDateEpoch);
                decades.add(new Triple(start, end, decade));
                String decadeName = DateFormats.decadeText(decade.getValue());
                Intrinsics.checkNotNullExpressionValue(decadeName,
                        "DateFormatUtils.decadeToString(d.value)");
                decadeNames.put(decade, decadeName);
            }

            return new TimeSeriesChart.TimeSeriesData(map, linearized, minDateEpoch, maxDateEpoch, monthNames, months, yearNames, years, decadeNames, decades);
        } else {
            return null;
        }
    }
}
