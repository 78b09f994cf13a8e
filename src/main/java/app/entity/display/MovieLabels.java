/*
 * Supplies movie-specific labels, an icon, and count formatters, plus nested MovieRating
 * attributes. Each count label maps an observable number through a stateless singleton formatter
 * that turns it into a plural resource string. MovieRating supplies a shared placeholder badge and
 * a click handler that opens a movie screen. It also supplies a combined rating that is built from
 * three ratings once per movie. That rating is cached in the movie's attached-object map under a
 * shared key, while holding that map's lock.
 */
package app.entity.display;

import app.util.ViewUtils;
import app.core.DrawableIds;
import app.core.StringResources;
import app.core.StringResources2;
import app.ui.explore.RelatedApp;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.ui.theme.DesignApplication;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.menu.icons.ClickHandler;
import app.ui.util.PluralStrings;
import app.base2.BaseApplication;
import app.data.async.Retryable;
import app.data.async.Loaded;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import com.syvorix.android.everyfad.screen.simpleScreens.SimpleMovieStackItem;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.image.request.SourceImage;

public class MovieLabels extends DefaultObjectTypeInfo<Movie> {

    /**
     * A plain Object used as an identity key, so no other key in an attached-object map can be
     * equal to it.
     */
    public static final Object RATING_CACHE_KEY = new Object();

    @Override
    public Observable<String> getConsumedRatioLabel(Class<? extends Movie> valueType, Observable<Long> consumed, Observable<Long> total) {
        // Combines the two counts asynchronously; each entry is cast to Loaded, so the function
        // expects both values to be loaded when it runs.
        return FlowKt.combineAttributes(new Observable[]{consumed, total}, FlowStrategies.ASYNC, (context, entries) -> {
            final long consumedCount = ((Number) ((Loaded) entries.get(0)).value).longValue();
            final long totalCount = ((Number) ((Loaded) entries.get(1)).value).longValue();

            // The counts are joined into a ratio, for example 3 and 10 give "3/10", which is
            // passed as the format argument.
            return PluralStrings.getPluralString(StringResources.everyfad_x_movies_watched, consumedCount + "/" + totalCount);
        });
    }

    @Override
    public String getCurrentlyConsumingLabel(Class<? extends Movie> valueType) {
        return ViewUtils.getString(StringResources2.everyfad_currently_watching);
    }

    @Override
    public Observable<Image2> getProgressSource(Class<? extends Movie> valueType) {
        // Each call builds a new drawable source and image wrapping the movie icon.
        final DrawableSource source = new DrawableSource(BaseApplication.get().getResources(), DrawableIds.ic_local_movies_black_24dp);
        return FlowKt.attributeOfValue(new SourceImage(source));
    }

    @Override
    public Observable<String> getConsumedEntitiesLabel(Class<? extends Movie> valueType, Observable<Long> consumedCount) {
        return consumedCount.mapSafe(MoviesWatchedFormatter.INSTANCE);
    }

    @Override
    public Observable<String> getConsumedEntitiesCountLabel(Class<? extends Movie> valueType, Observable<Long> consumedCount) {
        return consumedCount.mapSafe(XMoviesWatchedFormatter.INSTANCE);
    }

    @Override
    public Observable<String> getEntitiesLabel(Class<? extends Movie> valueType, Observable<Long> moviesCount) {
        return moviesCount.mapSafe(XMoviesFormatter.INSTANCE);
    }

    @Override
    public Observable<String> getUniqueEntitiesLabel(Class<? extends Movie> valueType, Observable<Long> consumedCount) {
        return consumedCount.mapSafe(UniqueMoviesWatchedFormatter.INSTANCE);
    }

    @Override
    public Observable<String> getConsumedTimesLabel(Class<? extends Movie> valueType, Observable<Long> consumedCount) {
        return consumedCount.mapSafe(WatchedTimesFormatter.INSTANCE);
    }

    @Override
    public String getTimeSpentLabel(Class<? extends Movie> valueType) {
        return ViewUtils.getString(StringResources2.everyfad_time_spent_watching_movies);
    }

    @Override
    public Observable<String> getConsumedPercentLabel(Class<? extends Movie> valueType, Observable<Double> consumedPercent) {
        return consumedPercent.mapSafe(WatchedPercentFormatter.INSTANCE);
    }

    /**
     * Each call returns a new MovieRating instance.
     */
    @Override
    public PropertyModel<Movie> createEntityList(Class<? extends Movie> valueType) {
        return new MovieRating();
    }

    public static class MovieRating extends EntityAttributes<Movie> {

        /**
         * Built once in the static initializer, so BaseApplication.get() must already return the
         * application when this class is first loaded.
         */
        public static final Image2 PLACEHOLDER_IMAGE;

        static {
            final DrawableSource source = new DrawableSource(BaseApplication.get().getResources(), DrawableIds.movie_placeholder);
            PLACEHOLDER_IMAGE = new SourceImage(source);
        }

        @Override
        public Image2 getEntityBadge(Movie movie) {
            // Returns the same shared placeholder image for every movie.
            return PLACEHOLDER_IMAGE;
        }

        @Override
        public Observable<ClickHandler> getActions(User user, Movie value) {
            return FlowKt.attributeOfValue(ClickHandler.factory.createHandler((ctx, v) -> {
                // For a movie that isRelatedApp accepts, the click does nothing and just returns
                // Unit.
                if (!RelatedApp.isRelatedApp(value)) {
                    final SimpleMovieStackItem.Companion companion = SimpleMovieStackItem.Companion;
                    final DesignApplication navigator = DesignApplication.instance;
                    // Navigation needs the DesignApplication instance; without it the click throws
                    // NotInitializedException.
                    if (navigator == null) {
                        throw new BaseApplication.NotInitializedException(DesignApplication.class);
                    }
                    // 24: default-argument mask, the last two parameters keep their defaults
                    DesignApplication.startItemOn(navigator, ctx, companion.getStackItemClass(), companion.createArgs(value), 0, null, 24);
                }
                return Unit.INSTANCE;
            }));
        }

        @Override
        public Observable getWatchStatus(User user, Movie value) {
            Object cachedValue;
            // the combined ratings are built once per movie and kept among its attached objects
            synchronized (value.getAttachedObjects()) {
                Map<Object, Object> attached = value.getAttachedObjects();

                cachedValue = attached.get(RATING_CACHE_KEY);
                if (cachedValue == null) {
                    // Reduces the TMDB, Trakt and EveryFad ratings, in that order, synchronously
                    // through RatingMergeLambda.
                    cachedValue = FlowKt.reduceAttributes(new Observable[]{
                            value.getTmdbRating(),
                            value.getTraktRating(),
                            value.getEveryFadRating()}, FlowStrategies.SYNC, new RatingMergeLambda());

                    attached.put(RATING_CACHE_KEY, cachedValue);
                }
            }

            // The cached value is whatever reduceAttributes returned the first time, and it is
            // cast to Retryable on every call.
            return (Retryable) cachedValue;
        }

        public Observable getProgress(User user, Movie value) {
            // No progress observable is provided for movies.
            return null;
        }
    }

    public static final class WatchedTimesFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {
        public static final WatchedTimesFormatter INSTANCE = new WatchedTimesFormatter();

        public WatchedTimesFormatter() {
            // The value 2 passed to the superclass is the function's arity, matching the two
            // invoke parameters.
            super(2);
        }

        @Override
        public String invoke(WorkContext $receiver, Long watchedTimes) {
            final long count = watchedTimes;
            // The count is narrowed to int only to choose the plural form; the long value itself
            // fills the format argument. For example, 5 gives the form for 5 with "5" inserted.
            return ViewUtils.getQuantityString(StringResources.everyfad_watched_x_times, (int) count, count);
        }
    }

    public static final class XMoviesWatchedFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {
        public static final XMoviesWatchedFormatter INSTANCE = new XMoviesWatchedFormatter();

        public XMoviesWatchedFormatter() {
            super(2);
        }

        @Override
        public String invoke(WorkContext $receiver, Long value) {
            final long count = value;
            return ViewUtils.getQuantityString(StringResources.everyfad_x_movies_watched, (int) count, count);
        }
    }

    public static final class XMoviesFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {
        public static final XMoviesFormatter INSTANCE = new XMoviesFormatter();

        public XMoviesFormatter() {
            super(2);
        }

        @Override
        public String invoke(WorkContext $receiver, Long value) {
            final long count = value;
            return ViewUtils.getQuantityString(StringResources.everyfad_x_movies, (int) count, count);
        }
    }

    public static final class WatchedPercentFormatter extends Lambda<String> implements Function2<WorkContext, Double, String> {
        public static final WatchedPercentFormatter INSTANCE = new WatchedPercentFormatter();

        public WatchedPercentFormatter() {
            super(2);
        }

        @Override
        public String invoke(WorkContext $receiver, Double value) {
            // The value is treated as a fraction and multiplied by 100, so 0.5 becomes "50.0%",
            // which fills the watched-movies plural resource.
            return PluralStrings.getPluralString(StringResources.everyfad_x_movies_watched, String.valueOf(100 * value) + "%");
        }
    }

    public static final class MoviesWatchedFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {
        public static final MoviesWatchedFormatter INSTANCE = new MoviesWatchedFormatter();

        public MoviesWatchedFormatter() {
            super(2);
        }

        @Override
        public String invoke(WorkContext $receiver, Long count) {
            // A null count yields the resource without any quantity; otherwise the count selects
            // the plural form and no format argument is passed.
            return count == null ? PluralStrings.getPluralString(StringResources.everyfad_movies_watched) : ViewUtils.getQuantityString(StringResources.everyfad_movies_watched, (int) count.longValue());
        }
    }

    public static final class UniqueMoviesWatchedFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {
        public static final UniqueMoviesWatchedFormatter INSTANCE = new UniqueMoviesWatchedFormatter();

        public UniqueMoviesWatchedFormatter() {
            super(2);
        }

        @Override
        public String invoke(WorkContext $receiver, Long count) {
            // Follows the same null handling as MoviesWatchedFormatter, using the unique-movies
            // resource.
            return count == null ? PluralStrings.getPluralString(StringResources.everyfad_unique_movies_watched) : ViewUtils.getQuantityString(StringResources.everyfad_unique_movies_watched, (int) count.longValue());
        }
    }


}
