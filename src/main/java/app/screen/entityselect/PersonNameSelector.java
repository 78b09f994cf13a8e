/*
 * Maps a crew credit to an observable of the person's name for one user. It flat-maps the credit's
 * person observable through a PersonNameLookup built from this selector.
 */
package app.screen.entityselect;

import app.data.async.Observable;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

public final class PersonNameSelector extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function1<WorkedOn_Aggregation, Observable<? extends String>> {
    /**
     * User whose view of the name is resolved. PersonNameLookup reads it through its selector
     * field.
     */
    public final User user;

    public PersonNameSelector(User user) {
        super(1);
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function1
    public Observable<? extends String> invoke(WorkedOn_Aggregation workedOn_Aggregation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workedOn_Aggregation, "w");
        return workedOn_Aggregation.getPerson().flatMap(new PersonNameLookup(this));
    }
}
