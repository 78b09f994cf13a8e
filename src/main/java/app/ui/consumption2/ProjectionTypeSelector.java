/*
 * Picks the projection-type flow out of video options, falling back to
 * ConstantValueState.NULL_STATE when the options or that flow are null, so the projection tag in
 * ConsumedOptionsView always has a flow to filter and bind.
 */
package app.ui.consumption2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.ProjectionType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProjectionTypeSelector extends Lambda<Observable<? extends ProjectionType>> implements Function2<WorkContext, ConsumedVideoOptions, Observable<? extends ProjectionType>> {
    @Override
    @SuppressWarnings("unchecked")
    public Observable<? extends ProjectionType> invoke(WorkContext receiver, ConsumedVideoOptions it) {
        Object projectionType;
        if (it != null) {
            projectionType = it.getProjectionType();
            if (projectionType != null) {
                // Unchecked cast: the getter's value is handed back as the flow itself, not
                // wrapped.
                return (Observable<? extends ProjectionType>) projectionType;
            }
        }

        projectionType = ConstantValueState.NULL_STATE;
        return (Observable<? extends ProjectionType>) projectionType;
    }

    public ProjectionTypeSelector() {
        super(2);
    }
}
