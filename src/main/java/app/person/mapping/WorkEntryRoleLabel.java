/*
 * Produces the role label observable for one work entry. For acting credits it is the character's
 * name, resolved synchronously, and for worked-on credits it is the aggregation's work role name.
 * A shared INSTANCE is provided, and entries of any other aggregation type raise an
 * IllegalStateException.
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

public final class WorkEntryRoleLabel extends Lambda<Observable<? extends String>> implements Function1<WorkEntry<?>, Observable<? extends String>> {
    public static final WorkEntryRoleLabel INSTANCE = new WorkEntryRoleLabel();

    public WorkEntryRoleLabel() {
        super(1);
    }

    @NotNull
    public final Observable<String> invoke(@NotNull WorkEntry<?> workEntry) {
        Intrinsics.checkNotNullParameter(workEntry, "workEntry");
        Observable label;

        Entity entity = workEntry.entity;
        // Dispatch uses the entry's aggregation, not the entry's class.
        if (entity instanceof ActedIn_Aggregation) {
            Observable character = ((ActedIn_Aggregation) entity).getCharacter();
            // SYNC is the strategy passed to flatMapWithStrategy when resolving the character.
            LoadState strategy = FlowStrategies.SYNC;
            // Reset so that a null character observable falls through to the null-value state
            // below.
            label = null;

            // CharacterNameFallback maps a null character or a null name to the null-value state.
            if (character != null)
                label = character.flatMapWithStrategy(strategy, new CharacterNameFallback());

            // The null check covers a null result from flatMapWithStrategy.
            if (label != null)
                return label;

            // An acting credit without a character observable gets the null-value state.
            label = ConstantValueState.NULL_STATE;
        } else if (entity instanceof WorkedOn_Aggregation) {
            // Worked-on credits take their label straight from the aggregation's work role name.
            label = ((WorkedOn_Aggregation) entity).getWorkRoleName();
        } else
            throw new IllegalStateException();

        return label;
    }
}
