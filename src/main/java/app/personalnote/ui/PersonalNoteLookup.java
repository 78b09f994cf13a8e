/*
 * Resolves the personal note text that a tagged entity holds for its user. If there is no note or
 * no text, it yields a constant null state.
 */
package app.personalnote.ui;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import app.entity.accessor.PersonalNoteProvider;
import app.core2.TaggedData;

import kotlin.jvm.functions.Function2;

public final class PersonalNoteLookup implements Function2<WorkContext, TaggedData<? extends Entity>, Observable> {

	public static final PersonalNoteLookup INSTANCE = new PersonalNoteLookup();

	@Override
	public Observable invoke(WorkContext $this$then, TaggedData<? extends Entity> ts) {
		final User user = ts.user;
		// The tagged data is cast to PersonalNoteProvider, so an entity that does not implement it
		// fails with a ClassCastException.
		final PersonalNoteProvider provider = (PersonalNoteProvider) ts.data;

		final Observable personalNote = provider.getPersonalNote(user);
		if (personalNote != null) {
			// The note is flat-mapped synchronously to its text for the same user, so a change of
			// note swaps the text source.
			final Observable personalNoteText = personalNote.flatMapWithStrategy(FlowStrategies.SYNC, new PersonalNoteTextGetter(user));
			if (personalNoteText != null) {
				return personalNoteText;
			}
		}
		return ConstantValueState.NULL;
	}
}
