package app.ui.media.list;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.Observable;
import app.data.async.WorkContext;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Supplies the show's TVDB id observable, whose isLoading() is the loading condition of the type-2
 * section.
 */
public final class ShowTvdbIdSource extends Lambda implements Function2<WorkContext, Show, Observable<? extends Long>> {
    public static final ShowTvdbIdSource instance = new ShowTvdbIdSource();

    public ShowTvdbIdSource() {
        super(2);
    }

    @Override
    public Observable<? extends Long> invoke(WorkContext workContext, Show show) {
        Intrinsics.e(workContext, "$receiver");
        Intrinsics.e(show, "it");
        return show.getTheTvdbShowId();
    }
}
