/*
 * Function that unwraps a user-tagged status and re-tags it with the same user, failing the work
 * context when the status is null.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.MovieStatus;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class MovieStatusSelector extends Lambda<TaggedData<? extends MovieStatus>> implements Function2<WorkContext, TaggedData<? extends MovieStatus>, TaggedData<? extends MovieStatus>> {
    public static final MovieStatusSelector INSTANCE = new MovieStatusSelector();

    public MovieStatusSelector() {
        super(2);
    }

    public final TaggedData<MovieStatus> invoke(WorkContext workContext, TaggedData<? extends MovieStatus> taggedData) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "it");
        MovieStatus status = taggedData.data;
        // A missing status is reported through WorkContextKt.fail instead of producing a tagged
        // null.
        if (status == null) {
            app.data.async.WorkContextKt.fail(workContext, null, null);
            throw null;
        }
        // Only non-null statuses reach this point, so the returned tagged data always holds a
        // value.
        return ViewUtils.tagWithUser(status, taggedData.user);
    }
}
