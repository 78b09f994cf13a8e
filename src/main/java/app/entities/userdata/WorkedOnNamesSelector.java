/*
 * Maps a WorkedOn_Aggregation to the name of its person for a given user. It flat-maps the person
 * Observable through a PersonNameSelector that reads this selector's user.
 */
package app.entities.userdata;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class WorkedOnNamesSelector extends Lambda<Observable<? extends String>> implements Function1<WorkedOn_Aggregation, Observable<? extends String>> {
    /**
     * This user is read by each PersonNameSelector created in invoke.
     */
    public final User user;

    public WorkedOnNamesSelector(User user) {
        super(1);
        this.user = user;
    }

    @Override
    public Observable<? extends String> invoke(WorkedOn_Aggregation workedOn_Aggregation) {
        Intrinsics.checkNotNullParameter(workedOn_Aggregation, "w");
        // A new PersonNameSelector is made on each call and holds a reference back to this
        // selector.
        return workedOn_Aggregation.getPerson().flatMap(new PersonNameSelector(this));
    }
}
