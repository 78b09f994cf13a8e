/*
 * Builds the fixed set of ten sorters for one search context and lists them in allSorters. Each
 * sorter gets a label, icon, default direction, visibility field and id. Most visibility fields
 * come from the context's type filter for the entity types passed in; the alphabetical, popularity
 * and random sorters are always visible.
 */
package app.sorting.sorter;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.ConsumedVideo;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Show;

import java.util.List;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.filter.display.SearchFilters;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.internal.Intrinsics;

public final class SorterSet {
    public final List<Sorter> allSorters;
    public final NamedSorter consumptionSorter;
    public final NamedSorter addDateSorter;
    public final RandomSorter randomSorter;
    public final NamedSorter lastWatchedSorter;
    public final NamedSorter releaseDateSorter;
    public final NamedSorter popularitySorter;
    public final NamedSorter alphabeticalSorter;
    public final NamedSorter ratingSorter;
    public final NamedSorter personalRatingSorter;
    public final NamedSorter manualSorter;

    public SorterSet(final SearchFilters searchFilters) {
        Intrinsics.checkNotNullParameter(searchFilters, "sorterContext");
        // A null default gives the manual sorter no direction state, so it shows no arrow and
        // toggling it changes nothing.
        this.manualSorter = new NamedSorter(searchFilters, ViewUtils.getString(StringResources2.everyfad_manual_sorting), DrawableIds.ic_tune_black_24dp, null, searchFilters.typeFilter(EntityUserList_Aggregation.Companion), "manual", false, 64);
        this.consumptionSorter = new NamedSorter(searchFilters, ViewUtils.getString(StringResources2.everyfad_consumed_video_viewing_date), DrawableIds.ic_watched_black_24dp, true, searchFilters.typeFilter(ConsumedVideo.Companion), "consumption_time", false, 64);
        this.lastWatchedSorter = new NamedSorter(searchFilters, ViewUtils.getString(StringResources2.everyfad_sort_order_last_watched_episode), DrawableIds.ic_history_black_24dp, true, searchFilters.typeFilter(Show.Companion), "last_watched_episode", false, 64);
        this.addDateSorter = new NamedSorter(searchFilters, ViewUtils.getString(StringResources2.everyfad_add_date), DrawableIds.ic_add_black_24dp, true, searchFilters.typeFilter(ConsumedEntity.Companion, EntityUserList_Aggregation.Companion), "add_time", false, 64);
        // The only sorter whose default direction is false; its visibility field holds TRUE.
        this.alphabeticalSorter = new NamedSorter(searchFilters, ViewUtils.getString(StringResources2.everyfad_alphabetical), DrawableIds.ic_sort_by_alpha_black_24dp, false, ParcelUtil.findOrCreateField(Boolean.TRUE), "name", false, 64);
        // Built as a TrendingSorter with reversed true, so its sort orders carry the inverted
        // direction, and it recognizes stored orders by the trending id rather than popularity.
        NamedSorter namedSorter = new TrendingSorter(searchFilters, searchFilters, ViewUtils.getString(StringResources2.everyfad_popularity), DrawableIds.ic_trending_up_black_24dp, true, ParcelUtil.findOrCreateField(Boolean.TRUE), "popularity", true);
        this.popularitySorter = namedSorter;
        this.ratingSorter = new NamedSorter(searchFilters, ViewUtils.getString(StringResources2.everyfad_rating), DrawableIds.ic_star_black_24dp, true, searchFilters.typeFilter(Movie.Companion, Show.Companion), "rating", false, 64);
        this.personalRatingSorter = new NamedSorter(searchFilters, ViewUtils.getString(StringResources2.everyfad_personal_rating), DrawableIds.ic_thumb_up_black_24dp, true, searchFilters.typeFilter(Movie.Companion, Show.Companion), "personal_rating", false, 64);
        this.releaseDateSorter = new NamedSorter(searchFilters, ViewUtils.getString(StringResources2.everyfad_release_date), DrawableIds.ic_today_black_24dp, true, searchFilters.typeFilter(Movie.Companion), "first_public_release", false, 64);
        // Sets its own label, icon and id and has no direction state.
        this.randomSorter = new RandomSorter(searchFilters);
        // This order is the listing order before SorterState moves the natural sorter to the
        // front; it holds each of the ten sorters above once.
        this.allSorters = kotlin.collections.CollectionsKt.listOf(new NamedSorter[]{this.manualSorter, this.consumptionSorter, this.lastWatchedSorter, this.addDateSorter, this.alphabeticalSorter, this.popularitySorter, this.ratingSorter, this.personalRatingSorter, this.releaseDateSorter, this.randomSorter});
    }
}
