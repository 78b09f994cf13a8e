/*
 * Chooses the placeholder text for the consumed-movies list from the collection of consumed
 * entities. An empty collection yields the no-movies-watched string formatted with a check mark;
 * any non-empty collection yields the filter-too-strict string. The shared INSTANCE has no state.
 */
package app.movies.explore;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.data.async.WorkContext;
import fema.moviesfad.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class EmptyMessageSelector extends Lambda<String> implements Function2<WorkContext, Collection<? extends ConsumedEntity>, String> {
    public static final EmptyMessageSelector INSTANCE = new EmptyMessageSelector();

    public EmptyMessageSelector() {
        super(2);
    }

    @Override
    public final String invoke(WorkContext workContext, Collection<? extends ConsumedEntity> collection) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(collection, "it");
        return collection.isEmpty() ? ViewUtils.getString(R.string.moviesfad_no_movies_watched, "✓") : ViewUtils.getString(R.string.everyfad_filter_too_strict);
    }
}
