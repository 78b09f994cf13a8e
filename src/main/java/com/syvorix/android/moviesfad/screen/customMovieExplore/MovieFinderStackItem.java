/*
 * Sets up a movie-only explore creator screen. The search filters are limited to the movie entity
 * type before the superclass is built. A "show only popular" tip is registered, and its visibility
 * is computed from four live fields. Optional start arguments can prefill the year, genre, person
 * and exclusion filters. The tip's action turns the popular filter on, which makes that field
 * non-null, so the visibility predicate then returns false.
 */
package com.syvorix.android.moviesfad.screen.customMovieExplore;

import android.os.Bundle;

import com.syvorix.android.everyfad.screen.customExploreCreator.CustomExploreCreatorStackItem;
import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;

import app.entity.EntityTypeMetadata;
import app.explore.creator.Tip;
import app.filter.display.SearchFilters;
import app.filter.ui.EntityFilter;
import app.filter.ui.FilterAggregator;
import app.filter.ui.YearRangeFilter;
import app.filter.rating.Sorter2;
import app.sorting.sorter.SorterState;
import app.sorting.sorter.Sorter;
import app.ui.stack2.StackManager;
import app.dataflow.Field2;
import app.dataflow.MutableField;

import app.util.ViewUtils;
import app.dataflow.operators.ParcelUtil;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Year;

public final class MovieFinderStackItem extends CustomExploreCreatorStackItem {
    public MovieFinderStackItem(StackManager layoutStackManager) {
        // The filters come from a static helper because Java allows no instance code before the
        // superclass constructor runs, and that constructor already needs them.
        super(layoutStackManager, createSearchFilters(), ViewUtils.getString(fema.moviesfad.R.string.moviesfad_movie_finder));

        String tipText = ViewUtils.getString(fema.moviesfad.R.string.moviesfad_movie_finder_tip_show_only_popular);
        FilterAggregator filters = exploreStore;
        Field2<Boolean> selectiveState = filters.selectiveState;
        MutableField<Boolean> popularEnabled = filters.settings.popularFilter.valueHolder;
        SorterState sorterState = filterValues;
        // The four fields are listed in a fixed order: selective state, popular filter value, sort
        // order, trending visibility. PopularFilterPredicate reads them by index in that order, so
        // reordering this list would make its casts read the wrong field.
        Field2<Boolean> tipVisible = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{
                selectiveState,
                popularEnabled,
                sorterState.sortOrderState,
                sorterState.trendingVisible
        }), new PopularFilterPredicate());
        ShowPopularTipAction showPopularTip = new ShowPopularTipAction();
        // The tip pairs its text with the combined visibility field and the action that runs when
        // the tip is used.
        Tip tip = new Tip(tipText, tipVisible, showPopularTip);
        tips.add(tip);
    }

    // Restricts the explore creator to movies.
    private static SearchFilters createSearchFilters() {
        SearchFilters searchFilters = new SearchFilters();
        searchFilters.entityTypesState.setValue(SetsKt.linkedSetOf(new EntityTypeMetadata[]{Movie.Companion}));
        return searchFilters;
    }

    @Override
    public void onInitialize(Bundle args) {
        // Prefill happens only when the flag is present and true. A null bundle, a missing key or
        // a false value leaves every filter as it was.
        if (args != null && args.containsKey("EXTRA_POPULATE_FILTER") && args.getBoolean("EXTRA_POPULATE_FILTER")) {
            YearRangeFilter yearFilter = exploreStore.settings.yearFilter;
            // The range starts at 2010 and ends at the current year, which is read when this runs.
            yearFilter.startYear.setValue(Year.of(2010));
            yearFilter.endYear.setValue(Year.now());

            EntityFilter genreFilter = exploreStore.settings.genreFilter;
            // The genre filter gets its set with selected false, while the person filter below
            // gets selected true. Both sets are fixed pairs looked up by identifier.
            genreFilter.selected.setValue(Boolean.FALSE);
            genreFilter.selectedEntities.setValue(SetsKt.setOf(new Genre[]{
                    Genre.Companion.getInstance("24901e66-387d-11e6-9853-dxkh8MF08SkDfWQSpaIXeVPM"),
                    Genre.Companion.getInstance("24903dab-387d-11e6-9853-SgsCA6piwNs5h1r7pcTK5J6R")
            }));

            EntityFilter personFilter = exploreStore.settings.personFilter;
            personFilter.selected.setValue(Boolean.TRUE);
            personFilter.selectedEntities.setValue(SetsKt.setOf(new Person[]{
                    Person.Companion.getInstance("8a688c12-387d-11e6-9853-GBw0341kWEN5650cuWk1f5KC"),
                    Person.Companion.getInstance("5e89937f-387d-11e6-9853-Fwmtz5J7V0OmYFQCZ6fr7sqP")
            }));

            // Exclusion is switched off so the prefilled filters apply.
            exploreStore.settings.excludedFilter.isExcluded.setValue(Boolean.FALSE);
        }
    }

    // Decides whether the "show only popular" tip is visible, from the combined field values.
    private class PopularFilterPredicate extends Lambda<Boolean> implements Function1<List<? extends Field2<? extends Object>>, Boolean> {
        PopularFilterPredicate() {
            super(1);
        }

        @Override
        public Boolean invoke(List<? extends Field2<? extends Object>> list) {
            List<?> fields = list;

            // Each field is cast to the type it was given in the constructor's list. Index 0 is
            // read into a primitive boolean, so a null value there would throw on unboxing.
            @SuppressWarnings("unchecked") boolean selective = ((Field2<Boolean>) fields.get(0)).peek();
            @SuppressWarnings("unchecked") Boolean popularEnabled = ((Field2<Boolean>) fields.get(1)).peek();
            @SuppressWarnings("unchecked") Sorter sorter = ((Field2<Sorter>) fields.get(2)).peek();
            @SuppressWarnings("unchecked") Boolean trendingVisible = ((Field2<Boolean>) fields.get(3)).peek();

            // Example: with selective false, popular null and the popularity sorter chosen, the
            // tip shows if trending is not TRUE and hides if trending is TRUE. The default sorter,
            // any selective state or any non-null popular value always hides it.
            return !selective && popularEnabled == null &&
                    !Intrinsics.areEqual(sorter, MovieFinderStackItem.this.filterValues.defaultSorter) && (!Intrinsics.areEqual(sorter, MovieFinderStackItem.this.filterValues.sorterHolder.popularitySorter) || !Intrinsics.areEqual(trendingVisible, Boolean.TRUE));
        }
    }

    private class ShowPopularTipAction extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        ShowPopularTipAction() {
            super(0);
        }

        @Override
        public kotlin.Unit invoke() {
            // Setting TRUE makes field 1 non-null, so the predicate above hides the tip
            // afterwards.
            MovieFinderStackItem.this.exploreStore.settings.popularFilter.valueHolder.setValue(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
        }
    }
}
