/*
 * Sorts video aggregations into a new list by four keys in turn. The first is the locale rank from
 * VideoSortKey, followed by three AggregationTrailerFilter keys built from the video type, sort
 * order and view count selectors. LocaleAggregator builds each instance with a map from language
 * code to the code's first index in the caller's list. VideoSortKey reads that map back through
 * localeIndex.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.VideoType;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.AggregationTrailerFilter;

public final class VideoSorter extends Lambda<List<? extends EntityVideo_Aggregation>> implements Function7<WorkContext, Collection<? extends EntityVideo_Aggregation>, Function1<? super EntityVideo_Aggregation, ? extends VideoType>, Function1<? super EntityVideo_Aggregation, ? extends Locale>, Function1<? super EntityVideo_Aggregation, ? extends String>, Function1<? super EntityVideo_Aggregation, ? extends Long>, Function1<? super EntityVideo_Aggregation, ? extends Long>, List<? extends EntityVideo_Aggregation>> {
    /**
     * Read by VideoSortKey. Each instance carries the ranking of the list it was built from.
     */
    public final Map<String, Integer> localeIndex;

    public VideoSorter(Map<String, Integer> map) {
        super(7);
        this.localeIndex = map;
    }

    @Override
    public final List<? extends EntityVideo_Aggregation> invoke(WorkContext workContext, Collection<? extends EntityVideo_Aggregation> collection, Function1<? super EntityVideo_Aggregation, ? extends VideoType> function1, Function1<? super EntityVideo_Aggregation, ? extends Locale> function12, Function1<? super EntityVideo_Aggregation, ? extends String> function13, Function1<? super EntityVideo_Aggregation, ? extends Long> function14, Function1<? super EntityVideo_Aggregation, ? extends Long> function15) {
        // The WorkContext is only null-checked. The iso3 selector is used as the name that
        // VideoSortKey lowercases.
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(collection, "oc");
        Intrinsics.checkNotNullParameter(function1, "videoType");
        Intrinsics.checkNotNullParameter(function12, "locale");
        Intrinsics.checkNotNullParameter(function13, "iso3");
        Intrinsics.checkNotNullParameter(function14, "viewCount");
        Intrinsics.checkNotNullParameter(function15, "sortOrder");
        // compareBy consults a later key only when the earlier keys tie. Two videos with equal
        // locale rank are ordered by the type key, then the sort-order key, then the view-count
        // key. The first argument to AggregationTrailerFilter differs for each key, and null keys
        // sort first.
        return kotlin.collections.CollectionsKt.sortedWith(collection, kotlin.comparisons.ComparisonsKt.compareBy(new VideoSortKey(this, function12, function13), new AggregationTrailerFilter(0, function1), new AggregationTrailerFilter(1, function15), new AggregationTrailerFilter(2, function14)));
    }
}
