/*
 * Copies newly saved text into the editor's text field without overwriting unsaved edits.
 */
package app.notes.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextUpdater extends Lambda<Unit> implements Function2<PersonalNoteEditor, String, Unit> {
  public static final TextUpdater instance = new TextUpdater();

  public TextUpdater() {
    super(2);
  }

  @Override
  public Unit invoke(PersonalNoteEditor $receiver, String it) {
    // Example: while the edit "draft" is pending, a new saved value leaves "draft" in place; with
    // no edits, or an empty field, the saved value is copied in.
    if (!$receiver.getChanged().getValue() || $receiver.getText().getValue().length() == 0)
      $receiver.getText().setValue(it);
    return Unit.INSTANCE;
  }
}
