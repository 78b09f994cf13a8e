/*
 * Builds the overlay's starting bundle from two loaded inputs: the consumed movie's options and a
 * header bundle. It chains three steps: the video options mapped through
 * ConsumedVideoOptionsMapper for the user, then InitialOptionsBundleMapper adding the options'
 * latest uid, then ConsumedMovieHeaderBundleMapper adding the header and this loader's
 * consumed-movie key.
 */
package app.movies.consumed.overlay;

import android.os.Bundle;

import app.consumed.options.timezone.ConsumedVideoOptionsMapper;
import app.data.async.Observable;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.User;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMovieOptionsLoader extends Lambda<Observable<? extends Bundle>> implements Function2<WorkContext, List<? extends Loaded<?>>, Observable<? extends Bundle>> {

	public final User user;
	public final ConsumedMovie consumedMovie;

	public ConsumedMovieOptionsLoader(final User user, final ConsumedMovie consumedMovie) {
		super(2);
		this.user = user;
		this.consumedMovie = consumedMovie;
	}

	@Override
	public Observable<? extends Bundle> invoke(final WorkContext $receiver, final List<? extends Loaded<?>> list) {
		// Precondition: element 0 holds ConsumedMovieOptions and element 1 holds a Bundle. A
		// shorter list, or values of other types, fail with an exception before any chaining
		// starts.
		final ConsumedMovieOptions consumedMovieOptions = (ConsumedMovieOptions) ((Loaded<?>) CommonHelpers.getItemAt(
				$receiver, "$this$rawThen", list, "list", 0)).value;
		final Bundle bundle = (Bundle) list.get(1).value;
		// The two mappers added here each copy the bundle before adding their keys, so the final
		// bundle carries the entries of every step. Passing this lets the last step read
		// consumedMovie.
		return consumedMovieOptions.getConsumedVideoOptions().flatMap(new ConsumedVideoOptionsMapper(user))
				.mapTo(new InitialOptionsBundleMapper(consumedMovieOptions))
				.mapTo(new ConsumedMovieHeaderBundleMapper(bundle, this));
	}
}
