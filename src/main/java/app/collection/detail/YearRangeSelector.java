/*
 * Works out a collection's year range. It maps each movie to its release year asynchronously,
 * drops movies that have no year, then takes the smallest and the largest year with identity keys.
 * The two are zipped into a Pair with the minimum first and the maximum second.
 */
package app.collection.detail;

import com.syvorix.android.femaentities.entities.Collection;

import app.core2.TaggedData;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import data.result.transform.MaxByKeySelector;
import data.result.transform.MinByKeySelector;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Year;

import unnamed.IdentityFunction;

public final class YearRangeSelector extends Lambda<Observable<? extends Pair<? extends Year, ? extends Year>>> implements Function2<WorkContext, TaggedData<? extends Collection>, Observable<? extends Pair<? extends Year, ? extends Year>>> {
    public static final YearRangeSelector INSTANCE = new YearRangeSelector();

    @Override
    public Observable<? extends Pair<? extends Year, ? extends Year>> invoke(WorkContext receiver, TaggedData<? extends Collection> coll) {
        // Removing nulls here keeps movies without a year from affecting the min or the max.
        final Observable years = FlowOpsKt.filterNotNull(FlowOpsKt.mapAsync(coll.data.getItems(), MovieYearRangeSelector.INSTANCE));
        // Earliest and latest release year among the collection's movies, paired
        IdentityFunction minSelector = IdentityFunction.IDENTITY;
        Observable minYear = FlowKt.mapWith(years, LoadState.active, new MinByKeySelector(minSelector));
        IdentityFunction maxSelector = IdentityFunction.IDENTITY_ALT;
        // The pair order (min, max) is the order RangeFormatter reads it in; for example, years
        // 1999, 2003 and 2001 give (1999, 2003).
        return minYear.zip(FlowKt.mapWith(years, LoadState.active, new MaxByKeySelector(maxSelector)));
    }

    public YearRangeSelector() {
        super(2);
    }
}
