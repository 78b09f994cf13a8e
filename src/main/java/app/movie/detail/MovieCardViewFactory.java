/*
 * Creates a new MovieCardView for a Context. MovieCardView's pool uses the shared INSTANCE, and
 * the null argument only fills the constructor's marker parameter.
 */
package app.movie.detail;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieCardViewFactory extends Lambda<MovieCardView> implements Function1<Context, MovieCardView> {

	public static final MovieCardViewFactory INSTANCE = new MovieCardViewFactory();

	public MovieCardViewFactory() {
		super(1);
	}

	@Override public MovieCardView invoke(Context context) {
		Intrinsics.checkNotNullParameter(context, "it");
		return new MovieCardView(context, null);
	}
}
