/*
 * Turns a video source into an observable click listener for a VideoCard. A YouTube source maps
 * its video id through YoutubeClickFactory; every other source, including null, gets the constant
 * NULL_STATE.
 */
package app.ui.card;

import android.view.View;

import com.syvorix.android.femaentities.entities.VideoSource;
import com.syvorix.android.femaentities.entities.YoutubeVideoSource;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VideoClickMapper extends Lambda<Observable<? extends View.OnClickListener>>
        implements Function2<WorkContext, VideoSource, Observable<? extends View.OnClickListener>> {
    /**
     * The card is kept here, and YoutubeClickFactory holds this mapper and passes itself to each
     * listener it makes.
     */
    public final VideoCard card;

    // Only YouTube videos get a click listener
    @Override
    public Observable<? extends View.OnClickListener> invoke(WorkContext context, VideoSource source) {
        Observable listener;
        if (source instanceof YoutubeVideoSource) {
            listener = ((YoutubeVideoSource) source).getYoutubeVideoSourceId().mapTo(new YoutubeClickFactory(this));
        } else {
            listener = ConstantValueState.NULL_STATE;
        }
        return listener;
    }

    public VideoClickMapper(VideoCard card) {
        super(2);
        this.card = card;
    }
}
