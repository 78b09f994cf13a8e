/*
 * Owns the panels and the deduplicated set of ParsedStats they use, and pushes stats or errors
 * into those ParsedStats. The constructor gives every panel the shared preferCount field and binds
 * each panel's preferCountFlag to one shared flag, which StatsViewModel in turn binds to its own.
 * updateDefaults writes example stats to valueState; updateValues and showError write fetch
 * results to resultState.
 */
package app.stats.panel;

import app.core.StringResources2;
import stats.Stat;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.view.binding.FlowOpsKt;
import app.data.async.Error;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Signal;
import app.dataflow.field.ObservableField;
import app.json.JsonObject;

import app.util.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatsHolders {
    public final List<StatPanel<?>> holders;
    public final Observable<List<StatPanel<?>>> holderValues;
    /**
     * Insertion-ordered and deduplicated, so a ParsedStat used by several panels gets one update
     * per call.
     */
    public final Set<ParsedStat<?>> holderStats;
    public final Function0<JsonObject<?>> exampleLoader;
    public final Field2<Boolean> preferCount;
    public final WritableField<Boolean> preferCountFlag;

    public StatsHolders(Function0<? extends JsonObject<?>> exampleLoader, List<? extends StatPanel<?>> holders, Field2<Boolean> preferCount) {
        Intrinsics.checkNotNullParameter(exampleLoader, "exampleLoader");
        Intrinsics.checkNotNullParameter(holders, "holders");
        Intrinsics.checkNotNullParameter(preferCount, "preferCount");
        this.exampleLoader = (Function0<JsonObject<?>>) (Function0) exampleLoader;
        this.holders = (List<StatPanel<?>>) (List) holders;
        this.preferCount = preferCount;
        this.preferCountFlag = new ObservableField(Boolean.FALSE);
        for (StatPanel<?> statPanel : holders) {
            Intrinsics.checkNotNullParameter(this.preferCount, "<set-?>");
            statPanel.preferCount = this.preferCount;
            statPanel.preferCountFlag.bindTo(this.preferCountFlag);
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (StatPanel<?> statPanel2 : this.holders) {
            CollectionsKt.addAll(linkedHashSet, statPanel2.stats);
        }
        this.holderStats = linkedHashSet;
        // Built from each panel's hasData observable through HolderStatSelector, so which panels
        // it lists follows those flags and not just this list.
        this.holderValues = FlowOpsKt.filterBy(this.holders, HolderStatSelector.INSTANCE);
    }

    public final void showError() {
        Error error;
        String message = ViewUtils.getString(StringResources2.utils_common_error);
        // 6 & 1 is 0, so the message is kept; 6 & 2 and 6 & 4 are non-zero, so the other two
        // arguments are null and the else branch builds an Error carrying only the message.
        if ((6 & 1) != 0) {
            message = null;
        }
        String str = (6 & 2) != 0 ? null : null;
        Function0 list = (6 & 4) != 0 ? null : null;
        if (message == null && str == null && list == null) {
            error = Signal.EMPTY_ERROR;
        } else {
            error = new Error(message, str, list);
        }
        for (ParsedStat<?> parsedStat : this.holderStats) {
            parsedStat.resultState.setState(error);
        }
    }

    /**
     * Writes each ParsedStat's resultState from the map by id; map entries with no matching
     * ParsedStat are ignored. A missing id throws IllegalArgumentException, and stats visited
     * earlier in set order keep the values already written.
     */
    public final void updateValues(Map<String, ? extends Stat> map) {
        Intrinsics.checkNotNullParameter(map, "stats");
        for (ParsedStat<?> parsedStat : this.holderStats) {
            Stat stat = map.get(parsedStat.id);
            if (stat != null) {
                ((MutableObservable) parsedStat.resultState).setValue2(stat);
            } else {
                StringBuilder message = new StringBuilder("Stats doesn't contain ");
                message.append(parsedStat.id);
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * Same lookup and failure rule as updateValues, but fills valueState, where StatsViewModel
     * stores the parsed example stats.
     */
    public final void updateDefaults(Map<String, ? extends Stat> map) {
        Intrinsics.checkNotNullParameter(map, "stats");
        for (ParsedStat<?> parsedStat : this.holderStats) {
            Stat stat = map.get(parsedStat.id);
            if (stat != null) {
                ((MutableObservable) parsedStat.valueState).setValue2(stat);
            } else {
                StringBuilder message = new StringBuilder("Stats doesn't contain ");
                message.append(parsedStat.id);
                throw new IllegalArgumentException(message.toString());
            }
        }
    }
}
