/*
 * Chooses the observable text for a loaded triple, which the editor uses to feed its saved-text
 * field.
 */
package app.notes.editor;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;

import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Selects the note's text, or the null state when there is no note
public final class NoteTextSelector extends Lambda<Observable<? extends String>>
    implements Function2<WorkContext, Triple<? extends User, ? extends Entity, ? extends PersonalNote>, Observable<? extends String>> {
  public NoteTextSelector() {
    super(2);
  }

  @Override
  public Observable<? extends String> invoke(WorkContext receiver, Triple<? extends User, ? extends Entity, ? extends PersonalNote> list) {
    Observable<? extends String> observable;
    if (list != null) {
      PersonalNote note = list.getThird();
      if (note != null) {
        // The text is read for the triple's user, its first element.
        observable = note.text(list.getFirst());
      } else
        observable = null;
      if (observable != null)
        return observable;
    }
    // Reached when the triple or its note is null, or when note.text returns null, so the editor
    // always gets a non-null observable. For example, a triple of user, entity and null lands
    // here.
    observable = ConstantValueState.NULL_STATE;
    return observable;
  }
}
