/*
 * Reads an image's TMDB rating observable. The shared instance serves every caller, since the
 * class holds no state.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ScoreRating;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TmdbRatingGetter extends Lambda<Observable<? extends ScoreRating>> implements Function2<WorkContext, Image, Observable<? extends ScoreRating>> {
	final public static TmdbRatingGetter instance = new TmdbRatingGetter();

	@Override
	public Observable<? extends ScoreRating> invoke(WorkContext $receiver, Image it) {
		// Unlike the fallback functions, there is no null check here: a null image fails, and a
		// null rating observable is passed on unchanged.
		return it.getTmdbRating();
	}

	public TmdbRatingGetter() {
		super(2);
	}
}
