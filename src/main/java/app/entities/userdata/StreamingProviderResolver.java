/*
 * Resolves a ConsumedVideoOptions to the streaming provider of its video source info. It flat-maps
 * that info with FlowStrategies.SYNC through a new VideoStreamingProviderSelector, which turns
 * non-streaming sources into ConstantValueState.NULL_STATE.
 */
package app.entities.userdata;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.VideoStreamingProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class StreamingProviderResolver extends Lambda<Observable<? extends VideoStreamingProvider>> implements Function1<ConsumedVideoOptions, Observable<? extends VideoStreamingProvider>> {
    public static final StreamingProviderResolver INSTANCE = new StreamingProviderResolver();

    public StreamingProviderResolver() {
        super(1);
    }

    @Override
    public Observable<? extends VideoStreamingProvider> invoke(ConsumedVideoOptions consumedVideoOptions) {
        // Only the options object is checked; its video source info may be null.
        Intrinsics.checkNotNullParameter(consumedVideoOptions, "it");
        Observable videoSourceInfo = consumedVideoOptions.getVideoSourceInfo();
        LoadState strategy = FlowStrategies.SYNC;
        Observable observable;
        if (videoSourceInfo != null) {
            // A new VideoStreamingProviderSelector is created on each call and applied to whatever
            // info the Observable produces.
            observable = videoSourceInfo.flatMapWithStrategy(strategy, new VideoStreamingProviderSelector());
            if (observable != null) {
                return observable;
            }
        }
        // Reached when getVideoSourceInfo or flatMapWithStrategy returned null.
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
