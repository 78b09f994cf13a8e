/*
 * Resolves a person's name for the user held by the PersonNameSelector that created this lookup.
 * PersonNameSelector uses it inside flatMap over a credit's person observable.
 */
package app.screen.entityselect;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Person;

public final class PersonNameLookup extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function2<WorkContext, Person, Observable<? extends String>> {
    public final PersonNameSelector selector;

    public PersonNameLookup(PersonNameSelector personNameSelector) {
        super(2);
        this.selector = personNameSelector;
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends String> invoke(WorkContext workContext, Person person) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workContext, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(person, "it");
        // The user is read from the selector at call time, so it always matches the selector that
        // built this lookup.
        return person.name(this.selector.user);
    }
}
