package app.screen.entityselect;

import app.data.async.Observable;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

/**
 * Turns a crew entry into an observable person name for one fixed user.
 */
public final class PersonNameSelector extends p3.u.c.k implements p3.u.b.l<WorkedOn_Aggregation, Observable<? extends String>> {
    public final User user;

    public PersonNameSelector(User user) {
        super(1);
        this.user = user;
    }

    @Override // p3.u.b.l
    public Observable<? extends String> invoke(WorkedOn_Aggregation workedOn_Aggregation) {
        WorkedOn_Aggregation workedOn_Aggregation2 = workedOn_Aggregation;
        p3.u.c.j.e(workedOn_Aggregation2, "w");
        // The person is resolved first, and the name lookup is chained onto it.
        return workedOn_Aggregation2.getPerson().flatMap(new PersonNameLookup(this));
    }
}
