/*
 * Reads a date from a person bundled with a user in TaggedData. FIRST (id 0) asks the person for a
 * birthdate and passes the tagged user. SECOND (id 1) returns the death date, which takes no user.
 * The TaggedData must be non-null, but its fields are not checked.
 */
package unnamed;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.DateTime;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PersonDateLambda extends Lambda<Observable<? extends DateTime>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends DateTime>> {
    public static final PersonDateLambda FIRST = new PersonDateLambda(0);
    public static final PersonDateLambda SECOND = new PersonDateLambda(1);
    public final int variant;

    public PersonDateLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final Observable<? extends DateTime> invoke(WorkContext $receiver, TaggedData<? extends Person> taggedData) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
                // The data and user fields are unpacked here. A null data field throws
                // NullPointerException at the birthdate call below.
                Person person = taggedData.data;
                User user = taggedData.user;
                return person.birthdate(user);
            case 1:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
                // Reads only the person; the tagged user is ignored for this id.
                return taggedData.data.getDeathDate();
            default:
                throw null;
        }
    }
}
