package app.screen.entityselect;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Person;

/**
 * Maps a loaded person to that person's name as seen by the selector's user.
 */
public final class PersonNameLookup extends p3.u.c.k implements p3.u.b.p<WorkContext, Person, Observable<? extends String>> {
    public final PersonNameSelector selector;

    public PersonNameLookup(PersonNameSelector personNameSelector) {
        super(2);
        this.selector = personNameSelector;
    }

    @Override // p3.u.b.p
    public Observable<? extends String> invoke(WorkContext workContext, Person person) {
        WorkContext workContext2 = workContext;
        Person person2 = person;
        p3.u.c.j.e(workContext2, "$receiver");
        p3.u.c.j.e(person2, "it");
        // The user is read from the selector on every call, not copied at construction.
        return person2.name(this.selector.user);
    }
}
