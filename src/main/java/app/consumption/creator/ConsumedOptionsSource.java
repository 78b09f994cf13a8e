/*
 * Models the options of a consumed entity in two kinds, episode and movie, and each kind exposes
 * video options, movie options and combined options as observables. Each subclass takes one
 * options observable in its constructor and derives the rest from it once. A selector lambda picks
 * the video options, and a mapper then turns them into the combined options under the SYNC
 * strategy. Where a step yields null, the result falls back to ConstantValueState.NULL_STATE. The
 * getters return these fixed fields, and equality, hashing and toString depend only on the
 * observable passed in.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEpisodeOptions;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.ConsumedOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.Retryable;
import f.a.c.o.state.ConstantValueState;

/**
 * Yield options for the current consumed entity, watched by the [Observable]s returned from the functions
 */
public abstract class ConsumedOptionsSource {

    public ConsumedOptionsSource() {

    }

    /**
     * Both subclasses derive the video options from their constructor argument through flatMap
     * with a selector.
     */
    public abstract Observable<ConsumedVideoOptions> getVideoOptions();

    /**
     * An episode source answers with ConstantValueState.NULL_STATE here; a movie source returns
     * its argument.
     */
    public abstract Observable<ConsumedMovieOptions> getMovieOptions();

    public abstract Observable<ConsumedOptions> getOptions();

    /**
     * Options of a consumed episode; it has no movie options
     */

    public static final class EpisodeOptionsSource extends ConsumedOptionsSource {
        public final Observable<ConsumedEpisodeOptions> episodeOptions;
        public final Observable<ConsumedOptions> options;

        /**
         * The constructor builds the whole chain eagerly and calls flatMap directly on the
         * argument, so a null argument throws NullPointerException.
         */
        public EpisodeOptionsSource(Observable<ConsumedEpisodeOptions> consumedEpisodeOptions) {
            super();
            episodeOptions = consumedEpisodeOptions;
            emptyOptions = ConstantValueState.NULL_STATE;
            // EpisodeVideoOptionsSelector turns each episode options value into its video options
            // observable.
            videoOptions = episodeOptions.flatMap(EpisodeVideoOptionsSelector.INSTANCE);

            final LoadState strategy = FlowStrategies.SYNC;
            // the consumed options come from the video options, or the null state if there are none
            Observable resolved;
            // This branch handles a null returned by flatMap, where there are no video options to
            // map.
            if (videoOptions == null) {
                resolved = ConstantValueState.NULL_STATE;
            } else {
                resolved = videoOptions.flatMapWithStrategy(strategy, new EpisodeVideoOptionsMapper());
            }
            // flatMapWithStrategy can also return null; this second check keeps such a null from
            // reaching the options field.
            if (resolved == null) {
                resolved = ConstantValueState.NULL_STATE;
            }
            options = resolved;
        }

        /**
         * getMovieOptions returns this field; the constructor sets it to
         * ConstantValueState.NULL_STATE.
         */
        public final Observable emptyOptions;
        /**
         * The constructor sets this field from the flatMap result and reads it straight away to
         * derive options, so it must be assigned before that step.
         */
        public final Retryable<ConsumedVideoOptions> videoOptions;

        @Override
        public Observable<ConsumedVideoOptions> getVideoOptions() {
            return videoOptions;
        }

        @Override
        public Observable<ConsumedMovieOptions> getMovieOptions() {
            return emptyOptions;
        }

        @Override
        public Observable<ConsumedOptions> getOptions() {
            return options;
        }

        @Override
        public boolean equals(Object object) {
            // Two sources are equal when they wrap equal episode options observables. The derived
            // fields are not compared, because they are all built from that one argument.
            if (this != object) {
                if (object instanceof EpisodeOptionsSource) {
                    EpisodeOptionsSource other = (EpisodeOptionsSource) object;
                    return kotlin.jvm.internal.Intrinsics.areEqual(this.episodeOptions, other.episodeOptions);
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Observable<ConsumedEpisodeOptions> episodeOptions = this.episodeOptions;
            // Matches equals by hashing only episodeOptions, with 0 for null.
            return episodeOptions != null ? episodeOptions.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Episode(consumedEpisodeOptions=" + this.episodeOptions + ")";
        }

    }

    /**
     * Options of a consumed movie
     */

    public static final class MovieOptionsSource extends ConsumedOptionsSource {
        public final Observable<ConsumedMovieOptions> movieOptions;
        public final Observable<ConsumedOptions> options;
        public final Observable emptyOptions;
        public final Observable<ConsumedMovieOptions> movieOptionsSource;


        /**
         * Builds the same chain as the episode source. The argument is kept twice, as movieOptions
         * for equality and as movieOptionsSource for getMovieOptions, and
         * MovieVideoOptionsSelector picks the video options.
         */
        public MovieOptionsSource(Observable<ConsumedMovieOptions> consumedMovieOptions) {
            super();
            movieOptions = consumedMovieOptions;
            emptyOptions = ConstantValueState.NULL_STATE;

            movieOptionsSource = consumedMovieOptions;
            videoOptions = consumedMovieOptions.flatMap(MovieVideoOptionsSelector.INSTANCE);
            final LoadState strategy = FlowStrategies.SYNC;
            // the consumed options come from the video options, or the null state if there are none
            Observable resolved;
            // Together with the check below, this stops options from holding null, so getOptions
            // returns the fallback instead.
            if (videoOptions == null) {
                resolved = ConstantValueState.NULL_STATE;
            } else {
                resolved = videoOptions.flatMapWithStrategy(strategy, new MovieVideoOptionsMapper());
            }
            if (resolved == null) {
                resolved = ConstantValueState.NULL_STATE;
            }
            options = resolved;
        }

        public final Retryable<ConsumedVideoOptions> videoOptions;

        @Override
        public Observable<ConsumedVideoOptions> getVideoOptions() {
            return videoOptions;
        }

        @Override
        public Observable<ConsumedMovieOptions> getMovieOptions() {
            return movieOptionsSource;
        }

        @Override
        public Observable<ConsumedOptions> getOptions() {
            return options;
        }

        @Override
        public boolean equals(Object object) {
            if (this != object) {
                if (object instanceof MovieOptionsSource) {
                    MovieOptionsSource other = (MovieOptionsSource) object;
                    // Only movieOptions is compared; movieOptionsSource holds the same reference,
                    // so comparing it too would add nothing.
                    return kotlin.jvm.internal.Intrinsics.areEqual(this.movieOptions, other.movieOptions);
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Observable<ConsumedMovieOptions> movieOptions = this.movieOptions;
            return movieOptions != null ? movieOptions.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Movie(consumedMovieOptions=" + this.movieOptions + ")";
        }

    }
}
