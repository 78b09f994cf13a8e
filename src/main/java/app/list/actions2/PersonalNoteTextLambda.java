/*
 * Resolves an optional personal note to an observable of its text for one user, for use with
 * flatMapWithStrategy.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonalNoteTextLambda extends Lambda<Observable<? extends String>>
        implements Function2<WorkContext, PersonalNote, Observable<? extends String>> {
    public final User user;

    @Override
    public Observable<? extends String> invoke(WorkContext context, PersonalNote note) {
        Object text;
        if (note != null) {
            // text(user) may return null; both a null note and a null text fall through to the
            // NULL constant, so the caller always gets an observable.
            text = note.text(user);
            if (text != null) {
                return (Observable<? extends String>) text;
            }
        }
        text = ConstantValueState.NULL;
        return (Observable<? extends String>) text;
    }

    public PersonalNoteTextLambda(User user) {
        super(2);
        this.user = user;
    }
}
