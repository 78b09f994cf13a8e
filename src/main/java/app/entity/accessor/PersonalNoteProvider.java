package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

/**
 * An interface for fetching a media's personal note
 *
 */
public abstract interface PersonalNoteProvider {
	/**
	 * Emits the personal note the given user has on this media.
	 */
	public abstract Observable<PersonalNote> getPersonalNote(User user);
}
