/*
 * Maps a Person to an observable pair of death date-time and precision. Unlike the birth source it
 * takes the bare Person, so PersonView applies it to the extracted person flow rather than to the
 * tagged state.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.TimePrecision;

import org.threeten.bp.LocalDateTime;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeathDateSource extends Lambda<Observable<? extends Pair<? extends LocalDateTime, ? extends TimePrecision>>>
        implements Function2<WorkContext, Person, Observable<? extends Pair<? extends LocalDateTime, ? extends TimePrecision>>> {
    public static final DeathDateSource INSTANCE = new DeathDateSource();

    public DeathDateSource() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, Person person) {
        Intrinsics.checkNotNullParameter(workContext, "$this$then");
        Intrinsics.checkNotNullParameter(person, "p");
        Observable it = person.getDeathDate();
        LoadState sync = FlowStrategies.SYNC;
        Observable $this$flatMap$iv;
        // A null death date observable, or a null flatMap result, gives the shared NULL_STATE, so
        // the caller always receives an observable.
        if (it != null) {
            // Each emitted DateTime is flattened synchronously through a new DateTimeValue into
            // the date and precision pair.
            $this$flatMap$iv = it.flatMapWithStrategy(sync, new DateTimeValue());
            if ($this$flatMap$iv != null) {
                return $this$flatMap$iv;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        return ConstantValueState.NULL_STATE;
    }
}
