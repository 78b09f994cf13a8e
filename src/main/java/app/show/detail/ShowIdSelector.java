/*
 * Reads one external id of a show as an observable Long; the two shared instances differ only by
 * index, and ShowDetailView flat-maps its show through them to feed the TVDB and TMDB links.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowIdSelector extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends Long>> {
    /**
     * Index 0 reads getTheTvdbShowId and index 1 reads getTmdbShowId.
     */
    public static final ShowIdSelector tvdbIdSelector = new ShowIdSelector(0);
    public static final ShowIdSelector tmdbIdSelector = new ShowIdSelector(1);

    public ShowIdSelector(int selectorIndex) {
        super(2);
        this.selectorIndex = selectorIndex;
    }

    public final int selectorIndex;

    @Override
    public Observable<? extends Long> invoke(WorkContext receiver, TaggedData<? extends Show> td) {
        switch(selectorIndex) {
            case 0: {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
                return td.data.getTheTvdbShowId();
            }
            case 1: {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
                return td.data.getTmdbShowId();
            }

            // Any other index throws a NullPointerException through throw null.
            default: throw null;
        }
    }
}
