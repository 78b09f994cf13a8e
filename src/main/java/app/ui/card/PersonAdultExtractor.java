/*
 * Maps a person to its observable adult flag as a two-argument function for a flat-map over a
 * person state; the work context is ignored.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Person;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonAdultExtractor extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Person, Observable<? extends Boolean>> {
    public static final PersonAdultExtractor INSTANCE = new PersonAdultExtractor();

    @Override
    public Observable<? extends Boolean> invoke(WorkContext context, Person person) {
        // A null person would throw here; callers must supply one.
        return person.getAdult();
    }

    public PersonAdultExtractor() {
        super(2);
    }
}
