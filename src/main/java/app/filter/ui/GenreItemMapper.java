/*
 * Stateless function that wraps a chosen Genre in a GenreFilter; its INSTANCE is the item mapper
 * of the genre picker built in MovieShowFilters.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Genre;

import app.filter.Filter2;
import app.filter.GenreFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreItemMapper extends Lambda<Filter2> implements Function1<Genre, Filter2> {
	public static final GenreItemMapper INSTANCE = new GenreItemMapper();

	public GenreItemMapper() {
		super(1);
	}

	public final Filter2 invoke(Genre enabledGenre) {
		// A null genre is rejected before a filter is created.
		Intrinsics.checkNotNullParameter(enabledGenre, "enabledGenre");
		return new GenreFilter(enabledGenre);
	}
}
