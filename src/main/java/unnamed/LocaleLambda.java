/*
 * Reads a locale observable from optional ConsumedVideoOptions. Id 0 reads the audio locale and id
 * 1 the subtitles locale. In both, missing options or a null getter result give
 * ConstantValueState.NULL_VALUE instead of null.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.Locale;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleLambda extends Lambda<Observable<? extends Locale>> implements Function2<WorkContext, ConsumedVideoOptions, Observable<? extends Locale>> {
    public final int variant;

    public LocaleLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final Observable<? extends Locale> invoke(WorkContext $this$then, ConsumedVideoOptions consumedVideoOptions) {
        Observable observable;
        switch (this.variant) {
            case 0:
                // Only the work context must be non-null; consumedVideoOptions may be null.
                Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
                // Because || short-circuits, the getter is called only when the options are
                // non-null.
                if (consumedVideoOptions == null || (observable = consumedVideoOptions.getAudioLocale()) == null) {
                    observable = ConstantValueState.NULL_VALUE;
                }
                return observable;
            case 1:
                Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
                if (consumedVideoOptions == null || (observable = consumedVideoOptions.getSubtitlesLocale()) == null) {
                    observable = ConstantValueState.NULL_VALUE;
                }
                return observable;
            default:
                // Ids other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
