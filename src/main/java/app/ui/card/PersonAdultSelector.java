/*
 * Selects a person's adult flag, returning the person's own observable unchanged so that
 * subscribers see later changes to it. The work context plays no part, and a null person throws
 * NullPointerException.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Person;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonAdultSelector extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Person, Observable<? extends Boolean>> {
    public static final PersonAdultSelector INSTANCE;

    public final Observable<? extends Boolean> invoke(WorkContext $receiver, Person it) {
        return it.getAdult();
    }

    public PersonAdultSelector() {
        super(2);
    }

    static {
        INSTANCE = new PersonAdultSelector();
    }
}
