/*
 * Resolves tagged person data into an observable pair of birth date-time and its precision. The
 * TaggedData supplies both a user and a Person. The person's birthdate is looked up with that
 * user, and each DateTime it emits is flattened through DateValue. PersonView applies the shared
 * INSTANCE directly to its controller state.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.TimePrecision;
import com.syvorix.android.femaentities.entities.User;

import org.threeten.bp.LocalDateTime;

import app.core2.TaggedData;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BirthDateSource extends Lambda<Observable<? extends Pair<? extends LocalDateTime, ? extends TimePrecision>>>
        implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Pair<? extends LocalDateTime, ? extends TimePrecision>>> {
    public static final BirthDateSource INSTANCE = new BirthDateSource();

    public BirthDateSource() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, TaggedData<? extends Person> taggedData) {
        WorkContext $this$then = workContext;
        TaggedData<? extends Person> $dstr$p$user = taggedData;
        Intrinsics.checkNotNullParameter($this$then, "$this$then");
        Intrinsics.checkNotNullParameter($dstr$p$user, "<name for destructuring parameter 0>");
        TaggedData taggedData2 = (TaggedData) $dstr$p$user;
        User user = taggedData2.user;
        // The tagged user is passed to birthdate; the death date source, by contrast, works from
        // the bare Person.
        Observable it = ((Person) taggedData2.data).birthdate(user);
        LoadState sync = FlowStrategies.SYNC;
        Observable $this$flatMap$iv;
        // A null birthdate observable, or a null flatMap result, falls through to the shared
        // NULL_STATE, so callers always get an observable and never null.
        if (it != null) {
            // Flattening uses the SYNC strategy with a fresh DateValue for each call.
            $this$flatMap$iv = it.flatMapWithStrategy(sync, new DateValue());
            if ($this$flatMap$iv != null) {
                return $this$flatMap$iv;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        return ConstantValueState.NULL_STATE;
    }
}
