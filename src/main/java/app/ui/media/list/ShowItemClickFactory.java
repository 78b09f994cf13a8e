/*
 * Maps a TheTvdb id to a ShowClickListener for the show stored here. It passes itself as the
 * listener's source of the Show.
 */
package app.ui.media.list;

import android.view.View;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowItemClickFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, Long, View.OnClickListener> {
    /**
     * The show whose id observable feeds invoke, set by ShowClickListenerFactory.
     */
    public final Show show;

    public ShowItemClickFactory(Show show) {
        super(2);
        this.show = show;
    }

    @Override
    public final View.OnClickListener invoke(WorkContext workContext, Long aLong) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // A null id yields no listener, so the open-in-app row has no click handler until an id
        // exists.
        if (aLong == null) {
            return null;
        }
        return new ShowClickListener(this, aLong);
    }
}
