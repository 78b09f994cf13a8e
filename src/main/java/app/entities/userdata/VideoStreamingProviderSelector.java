/*
 * Resolves a ConsumedVideoSourceInfo that may be null to its streaming provider Observable. Only a
 * ConsumedVideoSourceStreamingInfo has a provider here. Null info, another info type, or a null
 * provider each yield ConstantValueState.NULL_STATE.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceStreamingInfo;
import com.syvorix.android.femaentities.entities.VideoStreamingProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class VideoStreamingProviderSelector extends Lambda<Observable<? extends VideoStreamingProvider>> implements Function2<WorkContext, ConsumedVideoSourceInfo, Observable<? extends VideoStreamingProvider>> {

    public VideoStreamingProviderSelector() {
        super(2);
    }

    @Override
    public Observable<? extends VideoStreamingProvider> invoke(WorkContext workContext, ConsumedVideoSourceInfo consumedVideoSourceInfo) {
        // Only the receiver is checked, because the info may be null and the code below handles
        // that case.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable observable;
        Observable provider = null;
        if (consumedVideoSourceInfo != null) {
            // Setting a non-streaming info to null lets the cast on the next line go through
            // without an exception.
            if (!(consumedVideoSourceInfo instanceof ConsumedVideoSourceStreamingInfo)) {
                consumedVideoSourceInfo = null;
            }
            ConsumedVideoSourceStreamingInfo streamingInfo = (ConsumedVideoSourceStreamingInfo) consumedVideoSourceInfo;
            if (streamingInfo != null) {
                // provider stays null for a non-streaming info, so the code falls through to
                // NULL_STATE.
                provider = streamingInfo.getVideoStreamingProvider();
            }
            if (provider != null) {
                return provider;
            }
        }
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
