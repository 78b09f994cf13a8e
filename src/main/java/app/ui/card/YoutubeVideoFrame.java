/*
 * A YouTube frame built from an observable video source. The id observable is derived by
 * flat-mapping the source through YoutubeIdSelector with the synchronous strategy, with NULL_STATE
 * as the fallback, and the current source is exposed as the presented object.
 */
package app.ui.card;

import androidx.appcompat.app.AppCompatActivity;

import com.syvorix.android.femaentities.entities.YoutubeVideoSource;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import ui.transition.holder.PresentedObjectProvider;

public final class YoutubeVideoFrame extends YouTubeFrame implements PresentedObjectProvider<YoutubeVideoSource> {
    public final Observable<YoutubeVideoSource> video;

    public YoutubeVideoFrame(AppCompatActivity activity, Observable<YoutubeVideoSource> video) {
        // The id is computed in a static helper because the call to super must come first in the
        // constructor, before video is assigned.
        super(activity, youtubeIdOf(video));

        this.video = video;
    }

    private static Observable youtubeIdOf(final Observable<YoutubeVideoSource> video) {
        Observable youtubeIdObservable = video.flatMapWithStrategy(FlowStrategies.SYNC, new YoutubeIdSelector());
        if (youtubeIdObservable == null) {
            youtubeIdObservable = ConstantValueState.NULL_STATE;
        }

        return youtubeIdObservable;
    }

    @Override
    public YoutubeVideoSource getCurrentPresentedObject() {
        // Returns whatever the source holds at call time, not a value captured at construction.
        return video.getCurrent();
    }
}
