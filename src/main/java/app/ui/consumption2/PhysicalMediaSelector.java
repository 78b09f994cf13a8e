/*
 * Selects the physical-media flow from a video source info, or ConstantValueState.NULL_STATE when
 * there is none, so ConsumedOptionsView always gets a flow to chain and bind for its disk tag.
 * Only ConsumedVideoSourcePhysicalInfo carries media; other source info types fall through to the
 * fallback.
 */
package app.ui.consumption2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourcePhysicalInfo;
import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PhysicalMediaSelector extends Lambda<Observable<? extends VideoPhysicalMedia>> implements Function2<WorkContext, ConsumedVideoSourceInfo, Observable<? extends VideoPhysicalMedia>> {
    @Override
    @SuppressWarnings("unchecked")
    public Observable<? extends VideoPhysicalMedia> invoke(WorkContext receiver, ConsumedVideoSourceInfo it) {
        Object videoPhysicalMedia;
        if (it != null) {
            // Example: a ConsumedVideoSourceStreamingInfo fails this check, leaves
            // videoPhysicalMedia null and ends at NULL_STATE.
            if (it instanceof ConsumedVideoSourcePhysicalInfo) {
                videoPhysicalMedia = ((ConsumedVideoSourcePhysicalInfo) it).getVideoPhysicalMedia();
            } else {
                videoPhysicalMedia = null;
            }

            if (videoPhysicalMedia != null) {
                // Unchecked cast; the getter's result is returned as the flow itself.
                return (Observable<? extends VideoPhysicalMedia>) videoPhysicalMedia;
            }
        }

        videoPhysicalMedia = ConstantValueState.NULL_STATE;
        return (Observable<? extends VideoPhysicalMedia>) videoPhysicalMedia;
    }

    public PhysicalMediaSelector() {
        super(2);
    }
}
