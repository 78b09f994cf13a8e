/*
 * Maps a personal note to its text for one fixed user. A null note or null text becomes the
 * constant null state.
 */
package app.personalnote.ui;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;

public final class PersonalNoteTextGetter implements Function2<WorkContext, PersonalNote, Observable<? extends String>> {
	public final User user;

	public PersonalNoteTextGetter(User user) {
		this.user = user;
	}

	@Override
	public Observable<? extends String> invoke(WorkContext receiver, PersonalNote personalNote) {
		// Both null checks fall through to the same constant, so downstream code always receives
		// an observable and never null.
		if (personalNote != null) {
			Observable<? extends String> text = personalNote.text(user);
			if (text != null) {
				return text;
			}
		}
		return ConstantValueState.NULL;
	}
}
