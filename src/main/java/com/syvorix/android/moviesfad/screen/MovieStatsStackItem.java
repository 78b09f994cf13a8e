/*
 * Builds the movie statistics screen. Each ParsedStat pairs a key string with a parser or stat
 * factory, and these are wrapped into StatPanel objects that go, with StatsLoader.INSTANCE, into a
 * StatsHolders. One static Boolean field, visibleState, derived from preferCountPref, is passed to
 * the holders and to the superclass. It also sets the value bound into the three single-stat
 * panels. Panels are built again on each construction, while visibleState is shared by every
 * instance.
 */
package com.syvorix.android.moviesfad.screen;

import com.syvorix.android.everyfad.screen.statsScreen.StatsStackItem;
import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.ImmersionLevel;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.PlaceType;
import com.syvorix.android.femaentities.entities.ScreenType;
import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;
import com.syvorix.android.femaentities.entities.VideoResolution;
import com.syvorix.android.femaentities.entities.VideoSourceType;
import com.syvorix.android.femaentities.entities.VideoStreamingProvider;

import app.usage.series.CompositionStat;
import app.usage.series.CountStat;
import app.usage.series.DurationStat;
import app.usage.series.UsageSeries.DateParser;
import app.usage.series.UsageSeries.DayHourParser;
import app.usage.series.UsageSeries.MonthParser;
import app.usage.series.UsageSeries.StatParser;
import app.stats.panel.ParsedStat;
import app.stats.panel.StatPanel;
import app.stats.panel.StatsHolders;
import app.movies.stats.QuantileLabelFormatter;
import app.movies.stats.StatsLoader;
import app.ui.stack2.StackManager;
import app.ui.util.PluralStrings;
import app.dataflow.MutableField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import static data.result.transform.FlowKt.attributeOfValue;
import static data.result.transform.FlowKt.betweenValues;
import app.util.ViewUtils;

public final class MovieStatsStackItem extends StatsStackItem {

	/**
	 * This is read in a static initializer, so preferCountPref must be a static member reachable
	 * from StatsStackItem. NotFalseMapper maps values coming out of the preference, so an unset
	 * (null) value reads as true. BooleanValueMapper maps values going back in, and because it
	 * unboxes, it needs a non-null value.
	 */
	public static final MutableField<Boolean> visibleState = preferCountPref.mapBidirectional(NotFalseMapper.INSTANCE, BooleanValueMapper.INSTANCE);

	/**
	 * Each instance builds its own panel list but shares the static visibleState with all other
	 * instances.
	 */
	public MovieStatsStackItem(StackManager layoutStackManager) {
		super(layoutStackManager, new StatsHolders(StatsLoader.INSTANCE, createPanels(), visibleState), visibleState);
	}

	/**
	 * Returns a raw List of StatPanel. Every title is resolved through ViewUtils.getString when
	 * this method runs, which happens once per construction.
	 */
	private static List createPanels() {
		// The trailing int arguments flag which of the preceding parameters take their default value
		final ParsedStat watchedCountStat = new ParsedStat<>("watched_movies_count", new CountStat.CountStatFactory(Movie.Companion, false, 2));
		final ParsedStat distinctCountStat = new ParsedStat<>("watched_movies_count_distinct", new CountStat.CountStatFactory(Movie.Companion, true));
		final ParsedStat runtimeStat = new ParsedStat<>("watched_movies_runtime", new DurationStat.DurationStatFactory(Movie.Companion));

		// The StatParser calls below share one shape: a category companion, Movie.Companion, a
		// title wrapped by attributeOfValue, two booleans and a trailing int. Apart from key,
		// companion and title, they repeat false, false, 24, except where noted.
		final ParsedStat genreStat = new ParsedStat<>("watched_movies_count_by_genre", new StatParser(Genre.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_genre)), false, false, 24));

		// The hour, month and timeline stats get no panels of their own. They are combined into a
		// single TimeSeriesPanel below.
		final ParsedStat hourStat = new ParsedStat<>("watched_movies_count_by_hour_of_week", new DayHourParser(Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_by_hour_of_week))));
		final ParsedStat monthStat = new ParsedStat<>("watched_movies_count_by_month", new MonthParser(Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_by_month))));
		final ParsedStat timelineStat = new ParsedStat<>("watched_movies_timeline", new DateParser(Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_over_time))));

		// The quantile stat has no panel of its own either. It is paired with watchedCountStat in
		// a DistributionPanel, formatted by QuantileLabelFormatter, and built with a
		// percent-of-users string and the movies-watched plural.
		final ParsedStat quantileStat = new ParsedStat<>("watched_movies_quantiles", new CompositionStat.CompositionStatFactory(
				attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.moviesfad_stats_movie_watched_quantile_title)), true, ViewUtils.getString(fema.moviesfad.R.string.everyfad_percent_of_users), PluralStrings.getPlural(fema.moviesfad.R.plurals.everyfad_movies_watched)
		));

		// The seven viewing-context stats from here through providerStat are grouped into one
		// NamedStatPanel under a shared title.
		final ParsedStat immersionStat = new ParsedStat<>("watched_movies_count_by_immersion_level", new StatParser(ImmersionLevel.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_consumed_video_immersion_level_name)), false, false, 24));
		final ParsedStat placeTypeStat = new ParsedStat<>("watched_movies_count_by_place_type", new StatParser(PlaceType.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_consumed_video_place_type_name)), false, false, 24));
		final ParsedStat screenTypeStat = new ParsedStat<>("watched_movies_count_by_screen_type", new StatParser(ScreenType.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_consumed_video_screen_type_name)), false, false, 24));
		final ParsedStat sourceTypeStat = new ParsedStat<>("watched_movies_count_by_source_type", new StatParser(VideoSourceType.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_consumed_video_source_type_name)), false, false, 24));
		final ParsedStat physicalMediaStat = new ParsedStat<>("watched_movies_count_by_video_physical_media", new StatParser(VideoPhysicalMedia.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_consumed_video_physical_media_name)), false, false, 24));
		final ParsedStat resolutionStat = new ParsedStat<>("watched_movies_count_by_video_resolution", new StatParser(VideoResolution.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_consumed_video_resolution_name)), false, false, 24));
		// This is the only StatParser here with 8 as its trailing int rather than 24.
		final ParsedStat providerStat = new ParsedStat<>("watched_movies_count_by_video_streaming_provider", new StatParser(VideoStreamingProvider.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_consumed_video_streaming_provider_name)), false, false, 8));
		// Actors and directors both use Person.Companion and differ only in key and title.
		final ParsedStat actorsStat = new ParsedStat<>("most_watched_movie_actors", new StatParser(Person.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_common_actors)), false, false, 24));
		final ParsedStat directorsStat = new ParsedStat<>("most_watched_movie_directors", new StatParser(Person.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_directors)), false, false, 24));
		// This one groups by Movie.Companion itself. It is the only StatParser passing true as its
		// first boolean, and it uses 16 as its trailing int.
		final ParsedStat mostWatchedStat = new ParsedStat<>("most_watched_movies", new StatParser(Movie.Companion, Movie.Companion, attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.moviesfad_most_watched_movies)), true, false, 16));

		final StatPanel watchedCountPanel = new StatPanel.SingleStatPanel(watchedCountStat);
		// Both count panels bind to betweenValues(visibleState, -2, -1), while the runtime panel
		// gets the same two values in the reverse order. So for either state of visibleState, the
		// runtime panel receives the value the count panels do not.
		watchedCountPanel.statCountState.bind(betweenValues(visibleState, -2, -1));
		final StatPanel distinctCountPanel = new StatPanel.SingleStatPanel(distinctCountStat);
		distinctCountPanel.statCountState.bind(betweenValues(visibleState, -2, -1));
		final StatPanel runtimePanel = new StatPanel.SingleStatPanel(runtimeStat);
		runtimePanel.statCountState.bind(betweenValues(visibleState, -1, -2));

		// The list order is fixed here. watchedCountStat appears twice, as its own panel and as
		// the second stat of the DistributionPanel, so both panels share one ParsedStat object.
		// The last three panels each pass 3 to LimitedStatPanel.
		return CollectionsKt.listOf(new StatPanel[]{
				watchedCountPanel,
				distinctCountPanel,
				runtimePanel,
				new StatPanel.DistributionPanel(quantileStat, watchedCountStat, QuantileLabelFormatter.INSTANCE),
				new StatPanel.ToggleStatPanel(genreStat, true),
				new StatPanel.TimeSeriesPanel(attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_vision_time_habits)), monthStat, hourStat, timelineStat),
				new StatPanel.NamedStatPanel((List) CollectionsKt.listOf(new ParsedStat[]{immersionStat, placeTypeStat, screenTypeStat, sourceTypeStat, physicalMediaStat, resolutionStat, providerStat}), attributeOfValue(ViewUtils.getString(fema.moviesfad.R.string.everyfad_vision_habits))),
				new StatPanel.LimitedStatPanel(actorsStat, 3),
				new StatPanel.LimitedStatPanel(directorsStat, 3),
				new StatPanel.LimitedStatPanel(mostWatchedStat, 3)
		});
	}

}
