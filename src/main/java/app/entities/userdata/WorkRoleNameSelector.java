/*
 * Derives, for a crew aggregation, an observable string by mapping its work role through
 * JobDepartmentSelector and then DepartmentNameResolver, using the SYNC strategy for both steps.
 * Where a stage yields null, it substitutes ConstantValueState.NULL_STATE. CrewSortCache passes
 * its INSTANCE to transformPair as one of the two string selectors for CrewSorter.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkRoleNameSelector extends Lambda<Observable<? extends String>> implements Function1<WorkedOn_Aggregation, Observable<? extends String>> {
    public static final WorkRoleNameSelector INSTANCE = new WorkRoleNameSelector();

    public WorkRoleNameSelector() {
        super(1);
    }

    @Override
    public final Observable<? extends String> invoke(WorkedOn_Aggregation workedOn_Aggregation) {
        Intrinsics.checkNotNullParameter(workedOn_Aggregation, "w");
        LoadState loadState = FlowStrategies.SYNC;
        Observable workRole = workedOn_Aggregation.getWorkRole();
        Observable observable = null;
        // A crew entry with no work role skips the first mapping and continues from NULL_STATE.
        Observable roleMapped = workRole != null ? workRole.flatMapWithStrategy(loadState, new JobDepartmentSelector()) : null;
        if (roleMapped == null) {
            roleMapped = ConstantValueState.NULL_STATE;
        }
        LoadState loadState2 = FlowStrategies.SYNC;
        if (roleMapped != null) {
            // The second mapping runs on whatever the first step left, including the NULL_STATE
            // fallback.
            Observable nameMapped = roleMapped.flatMapWithStrategy(loadState2, new DepartmentNameResolver());
            if (nameMapped != null) {
                observable = nameMapped;
            }
        }
        if (observable != null) {
            return observable;
        }
        // Reached only when the second mapping produced null.
        return ConstantValueState.NULL_STATE;
    }
}
