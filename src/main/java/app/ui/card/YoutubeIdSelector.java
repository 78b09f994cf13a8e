/*
 * Maps a video source to an observable of its YouTube id. A null source, or one whose id
 * observable is null, yields ConstantValueState.NULL_STATE, so the caller gets that state in place
 * of null.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.YoutubeVideoSource;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class YoutubeIdSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, YoutubeVideoSource, Observable<? extends String>> {
    public YoutubeIdSelector() {
        super(2);
    }

    public final Observable<? extends String> invoke(WorkContext $this$then, YoutubeVideoSource source) {
        Object sourceId;
        if (source != null) {
            sourceId = source.getYoutubeVideoSourceId();
            if (sourceId != null) {
                return (Observable<? extends String>) sourceId;
            }
        }

        sourceId = ConstantValueState.NULL_STATE;
        return (Observable<? extends String>) sourceId;
    }
}
