/*
 * Function that ShowAdapter passes to flatMap on showsFlow to turn a Show into an observable click
 * listener. It maps the show's TheTvdb id observable through a new ShowItemClickFactory holding
 * that show. The listener it emits is therefore null until the id is known.
 */
package app.ui.media.list;

import android.view.View;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowClickListenerFactory extends Lambda<Observable<? extends View.OnClickListener>> implements Function2<WorkContext, Show, Observable<? extends View.OnClickListener>> {
    /**
     * Stateless, so this one instance serves every adapter.
     */
    public static final ShowClickListenerFactory instance = new ShowClickListenerFactory();

    public ShowClickListenerFactory() {
        super(2);
    }

    @Override
    public Observable<? extends View.OnClickListener> invoke(WorkContext workContext, Show show) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(show, "show");
        // Each call wraps the given show in its own factory, so the listener always refers to that
        // show.
        return show.getTheTvdbShowId().mapSafe(new ShowItemClickFactory(show));
    }
}
