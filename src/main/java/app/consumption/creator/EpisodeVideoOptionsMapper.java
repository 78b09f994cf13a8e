/*
 * Lambda with two arguments that the episode options source uses to turn a video options value
 * into its consumed options observable; the work context argument is not read.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

public final class EpisodeVideoOptionsMapper extends kotlin.jvm.internal.Lambda<Observable<? extends ConsumedOptions>>
        implements kotlin.jvm.functions.Function2<WorkContext, ConsumedVideoOptions, Observable<? extends ConsumedOptions>> {

    @Override
    public final Observable<? extends ConsumedOptions> invoke(final WorkContext workContext,
                                                              final ConsumedVideoOptions state) {
        // A null state and a state without consumed options both yield
        // ConstantValueState.NULL_STATE, so this method never returns a null reference of its own.
        if (state != null) {
            Observable<? extends ConsumedOptions> consumedOptions = state.getConsumedOptions();
            if (consumedOptions != null) {
                return consumedOptions;
            }
        }
        Observable nullValueState = ConstantValueState.NULL_STATE;
        return nullValueState;
    }

    public EpisodeVideoOptionsMapper() {
        super(2);
    }
}
