/*
 * Maps a Person to its name Observable for the user held by the owning WorkedOnNamesSelector.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Person;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PersonNameSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Person, Observable<? extends String>> {
    /**
     * The owner's user is read at each invoke, not copied here.
     */
    public final WorkedOnNamesSelector owner;

    public PersonNameSelector(WorkedOnNamesSelector selector) {
        super(2);
        this.owner = selector;
    }

    @Override
    public Observable<? extends String> invoke(WorkContext workContext, Person person) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(person, "it");
        // The name depends on the owner's user as well as on the person.
        return person.name(this.owner.user);
    }
}
