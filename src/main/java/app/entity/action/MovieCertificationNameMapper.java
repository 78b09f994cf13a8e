/*
 * Adapts a movie property model into a two-argument function that returns the movie's description
 * for a user fixed when the mapper is built.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieCertificationNameMapper extends Lambda<Observable<? extends CharSequence>> implements Function2<PropertyModel<? super Movie>, Movie, Observable<? extends CharSequence>> {
	public final User user;


	public MovieCertificationNameMapper(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable<? extends CharSequence> invoke(PropertyModel<? super Movie> $receiver, Movie movie) {
		// The model does all the work; the mapper only supplies the stored user, so every call on
		// this instance uses the same user.
		return $receiver.getDescription(user, movie);
	}
}
