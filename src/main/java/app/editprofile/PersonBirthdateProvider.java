/*
 * Gets a person's birthdate as an Observable of DateTime, as seen for the User held from
 * construction. The receiver and the person must both be non-null; the lookup itself is left to
 * Person.birthdate.
 */
package app.editprofile;

import com.syvorix.android.femaentities.entities.DateTime;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PersonBirthdateProvider extends Lambda<Observable<? extends DateTime>> implements Function2<WorkContext, Person, Observable<? extends DateTime>> {
    public final User user;

    public PersonBirthdateProvider(User user) {
        super(2);
        this.user = user;
    }

    @Override
    public Observable<? extends DateTime> invoke(WorkContext value, Person person) {

        WorkContext receiver = (WorkContext) value;
        Person p = (Person) person;

        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(p, "p");

        // Any user, including a null one, is passed through unchanged to Person.birthdate.
        return p.birthdate(this.user);
    }
}
