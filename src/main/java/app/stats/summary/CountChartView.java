/*
 * A vertical Android layout that shows a title and three usage charts: counts by hour of week,
 * counts by month, and a daily time series. Each chart is fed from its own observable series slot,
 * which callers fill after construction. While a slot holds no series, or has not loaded, its
 * heading and chart are hidden. For each slot, combineCounts flattens the series' items into a
 * key-to-value map, using either per-item counts or runtimes in milliseconds, depending on the
 * shared preferCount field and on whether every item has a runtime.
 */
package app.stats.summary;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.async.Loaded;
import app.data.async.LoadState;
import app.data.async.FlowStrategies;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.WorkContext;
import app.data.async.WorkContextKt;
import f.a.c.o.state.ConstantValueState;
import iterable.snapshot.IterableSnapshot;
import app.dataflow.Field2;
import app.ui.binding.ImageBindings;
import app.ui.card.DailyHoursView;
import app.ui.card.SeasonChartView;
import app.ui.card.TimeSeriesChart;
import app.ui.util.Dimens;
import app.usage.series.UsageSeries;
import app.util.CommonHelpers;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import data.result.transform.NotNullCheck;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import view.binding.ViewBindingsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CountChartView extends LinearLayout {
    /**
     * Title text for the large heading at the top of the layout.
     */
    public final MutableObservable<CharSequence> title;
    /**
     * Shared switch read by combineCounts. True forces count values. False allows runtime values,
     * but only when every item has a runtime.
     */
    public final Field2<Boolean> preferCount;
    /**
     * Series slots for the three charts. Each slot is set from outside and drives both its section
     * heading and its chart.
     */
    public final MutableObservable<UsageSeries<org.threeten.bp.Month>> monthCounts;
    public final MutableObservable<UsageSeries<Pair<org.threeten.bp.DayOfWeek, Integer>>> hourOfWeekCounts;
    public final MutableObservable<UsageSeries<org.threeten.bp.LocalDate>> timeSeriesCounts;

    /**
     * Builds the whole child hierarchy once, in display order: the title, then a heading and a
     * chart for each of hour-of-week, month and time series. Screen order follows the addView
     * calls, so reordering those calls reorders the screen.
     */
    public CountChartView(Context context, Field2<Boolean> preferCount) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferCount, "preferCount");
        this.preferCount = preferCount;
        // All slots are created before any child view binds to them, because the bindings below
        // read these fields.
        this.title = FlowKt.emptyState();
        this.monthCounts = FlowKt.emptyState();
        this.hourOfWeekCounts = FlowKt.emptyState();
        this.timeSeriesCounts = FlowKt.emptyState();
        setOrientation(LinearLayout.VERTICAL);
        ViewUtils.setupView(this);
        Context ctx = getContext();
        TextView nameView = new TextView(ctx, null, android.R.attr.textAppearanceLarge);
        ViewStyles.applyTextStyleWithDefaults(nameView, null, 2);
        int p = Dimens.DP8;
        // Zero bottom padding keeps the heading directly above the section that follows it.
        nameView.setPadding(p, p, p, 0);
        ImageBindings.setTextWithDefaults(nameView, this.title, false, 2);
        addView(nameView);

        // Every section follows the same pattern. It adds a heading, then a chart whose input is
        // combineCounts of the slot. The chart's visibility is tied to the slot being non-null and
        // is false while unloaded, and the chart gets 8dp bottom padding.
        addSection(this.getHourOfWeek());
        DailyHoursView weekHours = new DailyHoursView(ctx);
        weekHours.getHourlyCount().setSource(combineCounts(this.getHourOfWeek()));
        ViewBindingsKt.setVisible(weekHours, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(this.getHourOfWeek()), Boolean.FALSE));
        ViewUtils.setPaddingBottom(weekHours, Dimens.DP8);
        addView(weekHours);

        addSection(this.getMonth());
        SeasonChartView monthChart = new SeasonChartView(ctx);
        monthChart.getMonthlyCount().setSource(combineCounts(this.getMonth()));
        ViewBindingsKt.setVisible(monthChart, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(this.getMonth()), Boolean.FALSE));
        ViewUtils.setPaddingBottom(monthChart, Dimens.DP8);
        addView(monthChart);

        addSection(this.getTimeSerie());
        TimeSeriesChart timeSeriesChart = new TimeSeriesChart(ctx);
        timeSeriesChart.getDailyCount().setSource(combineCounts(this.getTimeSerie()));
        ViewBindingsKt.setVisible(timeSeriesChart, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(this.getTimeSerie()), Boolean.FALSE));
        ViewUtils.setHorizontalPadding(timeSeriesChart, Dimens.DP4);
        ViewUtils.setPaddingBottom(timeSeriesChart, Dimens.DP8);
        // Only the time-series chart gets an explicit size (full width and a fixed 168dp height)
        // and an extra 4dp of side padding.
        addView(timeSeriesChart, LayoutParams.MATCH_PARENT, Dimens.dpToPx(168));
    }

    /**
     * Adds a medium-size heading whose text follows the series' name and which is visible only
     * while the series value is non-null.
     */
    public final void addSection(Observable<? extends UsageSeries<?>> seriesFlow) {
        TextView _name = new TextView(getContext(), null, android.R.attr.textAppearanceMedium);
        ViewStyles.applyTextAppearanceWithDefaults(_name, null, 2);
        int p = Dimens.DP8;
        _name.setPadding(p, p, p, 0);
        LoadState sync = FlowStrategies.SYNC;
        // Switches to the name observable of each new series value using the SYNC strategy. When
        // the series value or its name is null, SeriesNameMapper supplies ConstantValueState.NULL.
        Observable name = (seriesFlow != null) ? seriesFlow.flatMapWithStrategy(sync, new SeriesNameMapper()) : null;
        if (name == null) name = ConstantValueState.NULL;
        ImageBindings.setTextWithDefaults(_name, name, false, 2);
        Intrinsics.checkParameterIsNotNull(seriesFlow, "$this$isNotNull");
        // Maps the series to whether it is non-null. valueOr then turns an unloaded state into
        // false, so the heading stays hidden until a series is present.
        Observable mapTo = seriesFlow.mapTo(NotNullCheck.INSTANCE);
        Boolean False = Boolean.FALSE;
        Field2 valueOr = FlowOpsKt.valueOr(mapTo, False);
        ViewBindingsKt.setVisible(_name, valueOr);
        addView(_name);
    }

    public final Field2<Boolean> getPreferCount() {
        return this.preferCount;
    }
    /**
     * Exposes the title slot under a different name. It returns the same observable that the top
     * heading is bound to.
     */
    public final MutableObservable<CharSequence> getName() {
        return this.title;
    }
    public final MutableObservable<UsageSeries<Pair<org.threeten.bp.DayOfWeek, Integer>>> getHourOfWeek() {
        return this.hourOfWeekCounts;
   }
    public final MutableObservable<UsageSeries<org.threeten.bp.Month>> getMonth() {
        return this.monthCounts;
    }
    public final MutableObservable<UsageSeries<org.threeten.bp.LocalDate>> getTimeSerie() {
        return this.timeSeriesCounts;
    }

    /**
     * @return combined count
     */
    public final <T> Observable<Map<T, Long>> combineCounts(Observable<? extends UsageSeries<? extends T>> seriesFlow) {
        // SeriesMapper turns each series value into a snapshot of (count, runtime) pairs per item.
        // The preference field is wrapped as an async observable. Both are combined with ASYNC,
        // and CountsByKey reads them by array position: index 0 is the preference and index 1 is
        // the snapshot.
        Retryable flatMap = seriesFlow.flatMap(SeriesMapper.INSTANCE);
        Observable preferFlow = FlowKt.async(preferCount);
        LoadState async = FlowStrategies.ASYNC;
        return FlowKt.combineAttributes(new Observable[]{preferFlow, flatMap}, async, new CountsByKey());
    }

    /**
     * Returns the series' name observable. If the series or its name is null, it returns
     * ConstantValueState.NULL, so a missing series blanks the heading instead of failing.
     */
    public static final class SeriesNameMapper extends Lambda<Observable<? extends CharSequence>>
            implements Function2<WorkContext, UsageSeries<?>, Observable<? extends CharSequence>> {
        public SeriesNameMapper() {
            super(2);
        }

        @Override
        public Observable<? extends CharSequence> invoke(WorkContext receiver, UsageSeries<?> it) {
            Intrinsics.checkParameterIsNotNull(receiver, "$this$then");
            if (it != null) {
                Observable<? extends CharSequence> name = it.name;
                if (name != null) {
                    return name;
                }
            }
            return ConstantValueState.NULL;
        }
    }

    /**
     * Maps each item key to its count when counts are preferred or some item has no runtime,
     * else to its runtime.
     */
    public static final class CountsByKey extends Lambda implements Function2 {
        public CountsByKey() {
            super(2);
        }

        @Override
        public Object invoke(Object receiver, Object values) {
            WorkContext context = (WorkContext) receiver;
            List list = (List) values;
            // useCount becomes true if preferCount is true or if any item's runtime is null. A
            // single missing runtime switches the whole map to counts; otherwise the runtime
            // branch below would reach a null. Example: with preference false, items A=(3, 2 min)
            // and B=(5, null) give {A=3, B=5}. If B also had a runtime, the map would be
            // {A=120000, B=...}.
            boolean useCount = false;
            Object preferValue = ((Loaded) list.get(0)).value;
            IterableSnapshot snapshot = (IterableSnapshot) ((Loaded) list.get(1)).value;
            if (!(Boolean) preferValue) {
                boolean missingRuntime = false;
                // Stops at the first item whose snapshot pair has a null second value, which is
                // the runtime.
                for (Object item : snapshot.originalIterable) {
                    if (((Pair) snapshot.getSnapshot((UsageSeries.Info) item)).getSecond() == null) {
                        missingRuntime = true;
                        break;
                    }
                }
                if (missingRuntime) {
                    useCount = true;
                }
            } else {
                useCount = true;
            }

            Iterable items = (Iterable) snapshot.originalIterable;
            // Capacity is based on the item count, or 10 when the iterable has no known size, and
            // is raised to at least 16. Example: 20 items give mapCapacity 27, while 10 items give
            // 14, which is raised to 16.
            int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            if (capacity < 16) {
                capacity = 16;
            }

            // LinkedHashMap keeps keys in the series' iteration order. A repeated key keeps its
            // first position but ends up holding the last value put.
            Map map = new LinkedHashMap(capacity);
            for (UsageSeries.Info item : (Iterable<UsageSeries.Info>) items) {
                Object key = item.data;
                Pair pair = (Pair) snapshot.getSnapshot(item);
                long value;
                if (useCount) {
                    value = ((Number) pair.getFirst()).longValue();
                } else {
                    Object runtime = pair.getSecond();
                    Intrinsics.checkNotNull(runtime);
                    // Runtime is converted to milliseconds; Duration.toMillis throws
                    // ArithmeticException if the value overflows a long.
                    value = ((org.threeten.bp.Duration) runtime).toMillis();
                }
                map.put(key, value);
            }
            return map;
        }
    }

    /**
     * Maps a loaded series to a snapshot observable of its items, each paired with (count,
     * runtime) through ItemToSeries. A null series fails the work context instead of producing an
     * empty map.
     */
    public static final class SeriesMapper extends Lambda implements Function2 {
        public static final SeriesMapper INSTANCE = new SeriesMapper();

        public SeriesMapper() {
            super(2);
        }

        @Override
        public Object invoke(Object receiver, Object value) {
            WorkContext context = (WorkContext) receiver;
            UsageSeries s = (UsageSeries) value;
            Intrinsics.checkNotNullParameter(context, "$receiver");
            if (s == null) {
                // fail never returns normally
                WorkContextKt.fail(context, null, null);
                throw null;
            }
            return FlowOpsKt.snapshot(s.classes, ItemToSeries.INSTANCE);
        }
    }
}
