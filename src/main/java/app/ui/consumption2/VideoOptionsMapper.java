/*
 * Picks the video-options observable from a ConsumedOptionsSource, acting as a step that maps each
 * value to an observable. With a null source, or a null result from getVideoOptions, it returns
 * ConstantValueState.NULL_STATE instead of null.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;

import app.consumption.creator.ConsumedOptionsSource;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoOptionsMapper extends Lambda<Observable<? extends ConsumedVideoOptions>> implements Function2<WorkContext, ConsumedOptionsSource, Observable<? extends ConsumedVideoOptions>> {
    public VideoOptionsMapper() {
        super(2);
    }

    @Override
    public Observable<ConsumedVideoOptions> invoke(WorkContext $this$then, ConsumedOptionsSource it) {
        // A null work context is rejected, while a null source is a handled case.
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        Observable options = it != null ? it.getVideoOptions() : null;
        return options != null ? options : ConstantValueState.NULL_STATE;
    }
}
