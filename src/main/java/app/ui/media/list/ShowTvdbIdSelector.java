package app.ui.media.list;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.Observable;
import app.data.async.WorkContext;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Selects the show's TVDB id observable for getHideCondition. ShowTvdbIdSource has the same body
 * and feeds the loading condition instead.
 */
public final class ShowTvdbIdSelector extends Lambda implements Function2<WorkContext, Show, Observable<? extends Long>> {
    public static final ShowTvdbIdSelector instance = new ShowTvdbIdSelector();

    public ShowTvdbIdSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Long> invoke(WorkContext workContext, Show show) {
        Intrinsics.e(workContext, "$receiver");
        Intrinsics.e(show, "it");
        return show.getTheTvdbShowId();
    }
}
