/*
 * Picks the resolution flow out of video options, falling back to ConstantValueState.NULL_STATE
 * when the options or that flow are null, so the resolution tag in ConsumedOptionsView always has
 * a flow to bind.
 */
package app.ui.consumption2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.VideoResolution;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResolutionSelector extends Lambda<Observable<? extends VideoResolution>> implements Function2<WorkContext, ConsumedVideoOptions, Observable<? extends VideoResolution>> {
    @Override
    @SuppressWarnings("unchecked")
    public Observable<? extends VideoResolution> invoke(WorkContext receiver, ConsumedVideoOptions it) {
        Object videoResolution;
        if (it != null) {
            videoResolution = it.getVideoResolution();
            if (videoResolution != null) {
                // Unchecked cast: the getter's value is handed back as the flow itself, not
                // wrapped.
                return (Observable<? extends VideoResolution>) videoResolution;
            }
        }

        videoResolution = ConstantValueState.NULL_STATE;
        return (Observable<? extends VideoResolution>) videoResolution;
    }

    public ResolutionSelector() {
        super(2);
    }
}
