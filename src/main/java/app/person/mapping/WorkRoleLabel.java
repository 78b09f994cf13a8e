/*
 * Produces the role label observable for one work entry. Acting credits resolve their character's
 * name synchronously, and worked-on credits use the aggregation's work role name. It returns the
 * same results as WorkEntryRoleLabel, and it uses CharacterNameOrDefault for the character step.
 */
package app.person.mapping;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class WorkRoleLabel extends Lambda<Observable<? extends String>> implements Function1<WorkEntry<?>, Observable<? extends String>> {
    /**
     * The shared instance can be reused because the function keeps no state.
     */
    public static final WorkRoleLabel INSTANCE = new WorkRoleLabel();

    public WorkRoleLabel() {
        super(1);
    }

    @NotNull
    public final Observable<String> invoke(@NotNull WorkEntry<?> workEntry) {
        Intrinsics.checkNotNullParameter(workEntry, "workEntry");
        Observable label;
        // The choice depends on the aggregation stored in the entry, not on the entry subclass.
        Entity entity = workEntry.entity;
        if (entity instanceof ActedIn_Aggregation) {
            Observable character = ((ActedIn_Aggregation) entity).getCharacter();
            // SYNC is the strategy passed when flat-mapping the character observable.
            LoadState strategy = FlowStrategies.SYNC;
            if (character != null) {
                // CharacterNameOrDefault turns a null character or a null name into the null-value
                // state.
                label = character.flatMapWithStrategy(strategy, new CharacterNameOrDefault());
                // The check guards a null result from flatMapWithStrategy before the early return.
                if (label != null) {
                    return label;
                }
            }

            // Reached when there is no character observable, or when the flat map produced null.
            label = ConstantValueState.NULL_STATE;
        } else {
            // Anything other than the two known aggregation kinds is treated as an invalid state.
            if (!(entity instanceof WorkedOn_Aggregation)) {
                throw new IllegalStateException();
            }

            // Worked-on credits use the role name exposed by the aggregation directly.
            label = ((WorkedOn_Aggregation) entity).getWorkRoleName();
        }

        return label;
    }
}
