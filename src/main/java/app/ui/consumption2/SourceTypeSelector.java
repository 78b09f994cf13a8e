/*
 * Picks the source-type flow out of a video source info, falling back to
 * ConstantValueState.NULL_STATE when the info or that flow are null; ConsumedOptionsView combines
 * the result with other flows for its source-type and screen-type tags.
 */
package app.ui.consumption2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;
import com.syvorix.android.femaentities.entities.VideoSourceType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SourceTypeSelector extends Lambda<Observable<? extends VideoSourceType>> implements Function2<WorkContext, ConsumedVideoSourceInfo, Observable<? extends VideoSourceType>> {
    @Override
    @SuppressWarnings("unchecked")
    public Observable<? extends VideoSourceType> invoke(WorkContext receiver, ConsumedVideoSourceInfo it) {
        Object sourceType;
        if (it != null) {
            sourceType = it.getSourceType();
            if (sourceType != null) {
                // Unchecked cast: the getter's value is returned as the flow itself.
                return (Observable<? extends VideoSourceType>) sourceType;
            }
        }

        sourceType = ConstantValueState.NULL_STATE;
        return (Observable<? extends VideoSourceType>) sourceType;
    }

    public SourceTypeSelector() {
        super(2);
    }
}
