/*
 * Selects the streaming-provider flow from a video source info, or ConstantValueState.NULL_STATE
 * when there is none, so ConsumedOptionsView always has a flow for its streaming tag and for the
 * combined source-type tag. Only ConsumedVideoSourceStreamingInfo carries a provider; other source
 * info types fall through to the fallback.
 */
package app.ui.consumption2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceStreamingInfo;
import com.syvorix.android.femaentities.entities.VideoStreamingProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StreamingProviderSelector extends Lambda<Observable<? extends VideoStreamingProvider>> implements Function2<WorkContext, ConsumedVideoSourceInfo, Observable<? extends VideoStreamingProvider>> {
    @Override
    @SuppressWarnings("unchecked")
    public Observable<? extends VideoStreamingProvider> invoke(WorkContext receiver, ConsumedVideoSourceInfo it) {
        Object videoStreamingProvider;
        if (it != null) {
            // Example: physical-media info fails this check, leaves videoStreamingProvider null
            // and ends at NULL_STATE.
            if (it instanceof ConsumedVideoSourceStreamingInfo) {
                videoStreamingProvider = ((ConsumedVideoSourceStreamingInfo) it).getVideoStreamingProvider();
            } else {
                videoStreamingProvider = null;
            }

            if (videoStreamingProvider != null) {
                // Unchecked cast; the getter's result is returned as the flow itself.
                return (Observable<? extends VideoStreamingProvider>) videoStreamingProvider;
            }
        }

        videoStreamingProvider = ConstantValueState.NULL_STATE;
        return (Observable<? extends VideoStreamingProvider>) videoStreamingProvider;
    }

    public StreamingProviderSelector() {
        // Declares arity two to the Kotlin Lambda base, matching the receiver and info parameters.
        super(2);
    }
}
