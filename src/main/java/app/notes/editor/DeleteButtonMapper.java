/*
 * Turns each loaded user, entity and note triple into a SaveClickListener for the editor's save
 * button, so the button always holds a listener for the latest triple.
 */
package app.notes.editor;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import app.entity.Entity;

import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Maps the current note to the save button's click listener
public final class DeleteButtonMapper extends Lambda<View.OnClickListener> implements Function2<WorkContext, Triple<? extends User, ? extends Entity, ? extends PersonalNote>, View.OnClickListener> {
  public final PersonalNoteEditor editor;

  public DeleteButtonMapper(PersonalNoteEditor editor, Context context) {
    super(2);
    this.editor = editor;
  }

  @Override
  public View.OnClickListener invoke(WorkContext receiver, Triple<? extends User, ? extends Entity, ? extends PersonalNote> list) {
    User user = list.getFirst();
    Entity item = list.getSecond();
    PersonalNote note = list.getThird();
    PersonalNote personalNote = note;

    // The note is passed on even when it is null, unlike DeleteFunction, which yields no listener
    // in that case. The text to store is not captured here; it is read from the editor only when
    // the button is clicked.
    return new SaveClickListener(this, user, item, personalNote);
  }
}
