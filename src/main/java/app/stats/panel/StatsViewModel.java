/*
 * Drives the stats screen: it turns the chosen year and the user into StatParams, fetches stats
 * for every ParsedStat when those params change, and picks which panels to show. A response is
 * applied only if its params are still current, and results or errors reach the panels through
 * StatsHolders. When the prefer-count flag turns true, example stats are parsed once and stored as
 * defaults in each ParsedStat's valueState.
 */
package app.stats.panel;

import app.account.UserAccount;
import stats.StatException;
import stats.StatFactory;
import stats.StatParams;
import app.user.stats.StatsRequest;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import app.flow.source.MultiSourceFlow;
import data.result.transform.FlowKt;
import app.dataflow.field.ObservableField;
import f.a.c.observer.LifecycleRegistry;
import app.dataflow.operators.ParcelUtil;
import app.json.JsonObject;
import fema.response.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatsViewModel extends LifecycleRegistry {
    public final WritableField<Boolean> defaultFlag;
    public final WritableField<org.threeten.bp.Year> dateFlow;
    /**
     * Set only after the examples are parsed and stored, so loadExamplesIfNeeded does the work
     * once; a failure leaves it false and a later call tries again.
     */
    public boolean loaded;
    public final StatsHolders holders;
    public final Retryable<List<StatPanel<?>>> selectedHolders;
    public final Field2<Boolean> preferCount;
    public final WritableField<Boolean> preferCountFlag;
    public final Field2<StatParams> sourceStats;

    public StatsViewModel(Observable<? extends UserAccount> observable, StatsHolders statsHolders) {
        super(false);
        Intrinsics.checkNotNullParameter(observable, "user");
        Intrinsics.checkNotNullParameter(statsHolders, "holders");
        this.holders = statsHolders;
        Boolean bool = Boolean.FALSE;
        ObservableField observableField = new ObservableField(bool);
        this.defaultFlag = observableField;
        Intrinsics.checkParameterIsNotNull(observableField, "field");
        ObservableField observableField2 = new ObservableField(observableField);
        this.preferCountFlag = observableField2;
        WritableField<org.threeten.bp.Year> createEmptyField = ParcelUtil.createEmptyField();
        this.dateFlow = createEmptyField;
        Observable async = FlowKt.async(createEmptyField);
        LoadState asyncStrategy = FlowStrategies.ASYNC;
        // StatsCalculator reads the year at index 0 and the account at index 1, so this array
        // order must match it.
        this.sourceStats = ((MultiSourceFlow) FlowKt.combineAttributes(new Observable[]{async, observable}, asyncStrategy, new StatsCalculator())).toFlow();
        // This is true only while there are no params, which means a local user.
        Field2<Boolean> isNull = this.sourceStats.isNull();
        this.preferCount = isNull;
        Observable async2 = FlowKt.async(this.preferCountFlag);
        Observable async3 = FlowKt.async(isNull);
        LoadState syncStrategy = FlowStrategies.SYNC;
        // Example: flag false with no params gives an empty list; flag true, or any user with
        // params, gives holders.holderValues.
        this.selectedHolders = FlowKt.reduceAttributes(new Observable[]{async2, async3}, syncStrategy, new SelectedHoldersCombiner());
        statsHolders.preferCountFlag.bindTo(this.preferCountFlag);
        observeLatest(this.sourceStats, new ParamsChangeListener());
        // Turning the flag on loads the example defaults; turning it off does nothing, so defaults
        // already loaded stay.
        observeLatest(this.preferCountFlag, new PreferCountFlagListener());
    }

    /**
     * Produces an empty list when the flag is false and params are missing. In every other case it
     * produces the panels that have data.
     */
    public final class SelectedHoldersCombiner extends Lambda<Observable<? extends List<? extends StatPanel<?>>>> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Observable<? extends List<? extends StatPanel<?>>>> {
        public SelectedHoldersCombiner() {
            super(2);
        }

        @Override // kotlin.jvm.functions.Function2
        public Observable<? extends List<? extends StatPanel<?>>> invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
            Intrinsics.checkNotNullParameter(workContext, "$this$rawThen");
            Intrinsics.checkNotNullParameter(list, "list");
            // Inputs are read by position in the constructor's array: index 0 is the flag, index 1
            // is whether params are missing.
            Object flagValue = list.get(0).value;
            boolean booleanValue = (Boolean) list.get(1).value;
            return !((Boolean) flagValue).booleanValue() && booleanValue ? FlowKt.attributeOfValue(EmptyList.INSTANCE) : StatsViewModel.this.holders.holderValues;
        }
    }

    /**
     * Parses the example JSON with the same id-to-parser map used for fetches and stores the
     * results as defaults. Every parser id must be a JSON key; a missing one, or a StatException
     * from a parser, surfaces as IllegalStateException with loaded still false. JSON keys without
     * a parser are skipped.
     */
    public static final void loadExamplesIfNeeded(StatsViewModel statsViewModel) {
        if (!statsViewModel.loaded) {
            try {
                StatsHolders statsHolders = statsViewModel.holders;
                JsonObject<?> jStats = statsViewModel.holders.exampleLoader.invoke();
                Map<String, StatFactory<?>> parsers = statsViewModel.buildParsers();
                HashMap hashMap = new HashMap(jStats.size());
                for (Map.Entry<String, StatFactory<?>> entry : parsers.entrySet()) {
                    String key = entry.getKey();
                    StatFactory<?> value = entry.getValue();
                    if (!jStats.containsKey(key)) {
                        throw new StatException("Stat " + key + " missing", null, 2);
                    }
                    hashMap.put(key, value.create(null, jStats.get(key)));
                }
                // Every id in holderStats is a key of the parser map and got an entry above, so
                // updateDefaults finds each id and does not throw here.
                statsHolders.updateDefaults(hashMap);
                statsViewModel.loaded = true;
            } catch (StatException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public final class ParamsChangeListener extends Lambda<Unit> implements Function1<StatParams, Unit> {
        public ParamsChangeListener() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(StatParams statParams) {
            StatsViewModel.this.refreshStats();
            return Unit.INSTANCE;
        }
    }

    /**
     * Reads the current params itself, so both the params listener and the error view's retry
     * action call it without arguments. With null params it shows the error on every stat;
     * otherwise every stat goes pending and a single StatsRequest covers all parsers, whose
     * callback keeps these params to spot stale replies.
     */
    public final void refreshStats() {
        StatParams value = this.sourceStats.getValue();
        if (value == null) {
            this.holders.showError();
            return;
        }
        for (ParsedStat<?> parsedStat : this.holders.holderStats) {
            parsedStat.resultState.setState(Signal.PENDING);
        }
        new StatsRequest(value.user, value, buildParsers()).executeAsync(new ResponseCallback(value));
    }

    /**
     * If two ParsedStats share an id, the later one in holderStats overwrites the earlier, so the
     * map can have fewer entries than the set.
     */
    public final Map<String, StatFactory<?>> buildParsers() {
        HashMap hashMap = new HashMap();
        for (ParsedStat<?> parsedStat : this.holders.holderStats) {
            hashMap.put(parsedStat.id, parsedStat.parser);
        }
        return hashMap;
    }

    public final class ResponseCallback extends Lambda<Unit> implements Function1<StatsRequest.StatsResponse, Unit> {
        public final StatParams params;

        public ResponseCallback(StatParams statParams) {
            super(1);
            this.params = statParams;
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(StatsRequest.StatsResponse statsResponse) {
            // Identity check against the current params: a response for params replaced since the
            // request, such as after a new year is chosen, is dropped and leaves the stats as they
            // are.
            if (this.params == StatsViewModel.this.sourceStats.getValue()) {
                try {
                    Intrinsics.checkNotNullExpressionValue(statsResponse, "result");
                    // The return value is unused; if this throws ApiException, updateValues is
                    // skipped and every stat shows the error.
                    statsResponse.getResponse();
                    StatsHolders statsHolders = StatsViewModel.this.holders;
                    Map stats = statsResponse.stats;
                    // A null stats map throws here, outside the ApiException handler.
                    Intrinsics.checkNotNull(stats);
                    statsHolders.updateValues(stats);
                } catch (ApiException e) {
                    StatsViewModel.this.holders.showError();
                }
            }
            return Unit.INSTANCE;
        }
    }

    public final class PreferCountFlagListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public PreferCountFlagListener() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Boolean bool) {
            if (bool.booleanValue()) {
                StatsViewModel.loadExamplesIfNeeded(StatsViewModel.this);
            }
            return Unit.INSTANCE;
        }
    }
}
