/*
 * Adapts a movie property model into a function that returns the movie's tagline text for a user
 * captured at construction.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.dataflow.Field2;
import app.entity.display2.PropertyModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieTitleTextMapper extends Lambda<Field2<? extends String>> implements Function2<PropertyModel<? super Movie>, Movie, Field2<? extends String>> {
	public final User user;


	public MovieTitleTextMapper(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Field2<? extends String> invoke(PropertyModel<? super Movie> $receiver, Movie movie) {
		// The result comes from getTaglineText on the receiver model, not from a title getter,
		// using the stored user.
		return $receiver.getTaglineText(user, movie);
	}
}
