/*
 * Turns a tagged movie into an observable list of its genres. The genres are sorted by the key
 * that GenreNameFlattener derives, and each one is tagged with the movie's user. MovieCardView
 * binds its genre row to this result.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.femaentities.entities.Genre_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MovieGenresMapper extends Lambda<Observable<? extends List<? extends TaggedData<? extends Genre_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends List<? extends TaggedData<? extends Genre_Aggregation>>>> {

	public static final MovieGenresMapper INSTANCE = new MovieGenresMapper();

	public MovieGenresMapper() {
		super(2);
	}

	@Override
	public Observable<? extends List<? extends TaggedData<? extends Genre_Aggregation>>> invoke(WorkContext $receiver, TaggedData<? extends Movie> taggedMovie) {
		// The user comes from the movie's tag, so every genre entry carries the same user as the
		// movie. taggedMovie is not null-checked and must be non-null.
		User user = taggedMovie.user;
		Movie movie = taggedMovie.data;
		return ViewUtils.tagList(FlowOpsKt.sortedBy(movie.getGenres(), GenreNameFlattener.INSTANCE), user);
	}
}
