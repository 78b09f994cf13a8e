/*
 * Returns a Show's TheTvdb id observable. ShowAdapter flatMaps showsFlow through it to build the
 * open-in-app row's hide condition, and ShowTvdbIdMissingFilter then turns each signal into the
 * flag.
 */
package app.ui.media.list;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowTvdbIdSelector extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, Show, Observable<? extends Long>> {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final ShowTvdbIdSelector instance = new ShowTvdbIdSelector();

    public ShowTvdbIdSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Long> invoke(WorkContext workContext, Show show) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(show, "it");
        // A null show throws before this call is reached.
        return show.getTheTvdbShowId();
    }
}
