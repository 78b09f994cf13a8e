/*
 * Maps a tagged movie to its observable name through one shared instance. The user and the work
 * context are only null-checked.
 */
package app.screen.entityselect;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieNameMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends String>> {

    public static final MovieNameMapper INSTANCE = new MovieNameMapper();

    public MovieNameMapper() {
        super(2);
    }

    public final Observable<? extends String> invoke(WorkContext receiver, TaggedData<? extends Movie> taggedData) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        // Only the data part of the tagged value is read, so the user it carries plays no part in
        // the name.
        return taggedData.data.getName();
    }
}
