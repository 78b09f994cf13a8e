package app.personalnote.ui;

import android.view.View;

import com.syvorix.android.everyfad.screen.personalNote.PersonalNoteStackItem;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;

/**
 * A click listener which opens the {@link PersonalNoteStackItem personal note screen} for the given user and entity.
 */
public final class PersonalNoteClickListener implements View.OnClickListener {
	public final PersonalNoteMapper item;
	public final User user;
	public final Entity entity;

	public PersonalNoteClickListener(PersonalNoteMapper item, User user, Entity entity) {
		this.item = item;
		this.user = user;
		this.entity = entity;
	}

	@Override
	public final void onClick(View view) {
		// The context is read from the mapper at click time, so this listener keeps no context of
		// its own.
		PersonalNoteStackItem.open(item.context, user, entity);
	}
}
