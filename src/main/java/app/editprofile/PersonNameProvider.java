/*
 * Gets a person's name as an Observable of String, as seen for the User captured at construction.
 * A null receiver or person throws before the lookup, and the lookup is left to Person.name.
 */
package app.editprofile;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PersonNameProvider extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Person, Observable<? extends String>> {
    public final User user;

    public PersonNameProvider(User user) {
        super(2);
        this.user = user;
    }

    @Override
    public Observable<? extends String> invoke(WorkContext value, Person person) {

        WorkContext receiver = (WorkContext) value;
        Person p = (Person) person;

        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(p, "p");

        // The stored user is passed as it stands.
        return p.name(this.user);
    }
}
