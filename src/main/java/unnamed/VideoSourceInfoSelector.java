/*
 * Raw two-argument function that reads the video source info from a nullable ConsumedVideoOptions,
 * substituting ConstantValueState.NULL_STATE when the options or their source info are null.
 * Indexes 0, 1 and 2 each call getVideoSourceInfo, so for the same options all three return the
 * same value; any other index throws NullPointerException.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoSourceInfoSelector
        extends Lambda
        implements Function2 {
    public final int index;

    public VideoSourceInfoSelector(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public final Object invoke(Object workContext, Object options) {
        switch (index) {
            case 0:
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                // The null test comes before getVideoSourceInfo, so null options produce
                // NULL_STATE instead of a NullPointerException.
                Object videoSourceSelection = ((ConsumedVideoOptions) options == null ? null : ((ConsumedVideoOptions) options).getVideoSourceInfo());
                // Example: options present but source info null also returns NULL_STATE, so
                // callers never see a plain null.
                if (videoSourceSelection != null) {
                    return videoSourceSelection;
                } else {
                    ConstantValueState.Companion companion3 = ConstantValueState.Companion;
                    return ConstantValueState.NULL_STATE;
                }
            case 1:
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                Object audioSelection = ((ConsumedVideoOptions) options == null ? null : ((ConsumedVideoOptions) options).getVideoSourceInfo());
                if (audioSelection != null) {
                    return audioSelection;
                } else {
                    ConstantValueState.Companion companion2 = ConstantValueState.Companion;
                    return ConstantValueState.NULL_STATE;
                }
            case 2:
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                Object subtitlesSelection = ((ConsumedVideoOptions) options == null ? null : ((ConsumedVideoOptions) options).getVideoSourceInfo());
                if (subtitlesSelection != null) {
                    return subtitlesSelection;
                } else {
                    ConstantValueState.Companion companion = ConstantValueState.Companion;
                    return ConstantValueState.NULL_STATE;
                }
            default:
                throw null;
        }
    }
}
