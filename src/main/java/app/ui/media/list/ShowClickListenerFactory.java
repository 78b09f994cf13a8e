package app.ui.media.list;

import android.view.View;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.Observable;
import app.data.async.WorkContext;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * For each show, maps its TVDB id to a click listener. A null id maps to a null listener through
 * ShowItemClickFactory.
 */
public final class ShowClickListenerFactory extends Lambda implements Function2<WorkContext, Show, Observable<? extends View.OnClickListener>> {
    public static final ShowClickListenerFactory instance = new ShowClickListenerFactory();

    public ShowClickListenerFactory() {
        super(2);
    }

    @Override
    public Observable<? extends View.OnClickListener> invoke(WorkContext workContext, Show show) {
        Intrinsics.e(workContext, "$receiver");
        Intrinsics.e(show, "show");
        return show.getTheTvdbShowId().mapSafe(new ShowItemClickFactory(show));
    }
}
