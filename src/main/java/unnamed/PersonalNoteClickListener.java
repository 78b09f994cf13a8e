/*
 * Click handler for a personal-note stack item: when the item has an editor it asks the editor to
 * save or close, otherwise it removes the item from its stack directly. Indexes 0 and 1 behave the
 * same and stackItem must be a PersonalNoteStackItem.
 */
package unnamed;

import android.view.View;

import app.notes.editor.PersonalNoteEditor;
import com.syvorix.android.everyfad.screen.personalNote.PersonalNoteStackItem;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalNoteClickListener implements View.OnClickListener {
    public final int index;
    public final Object stackItem;

    public PersonalNoteClickListener(int index, Object stackItem) {
        this.index = index;
        this.stackItem = stackItem;
    }

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0: {
                PersonalNoteStackItem item = (PersonalNoteStackItem) stackItem;
                // Read into a local once so the null check and the saveOrClose call use the same
                // editor even if the field changes in between.
                PersonalNoteEditor personalNoteEditor = item.notesView;
                if (personalNoteEditor != null) {
                    Intrinsics.checkNotNull(personalNoteEditor);
                    personalNoteEditor.saveOrClose();
                } else {
                    // Without an editor the item is removed at once.
                    item.stack.remove(item);
                }
                return;
            }
            case 1: {
                PersonalNoteStackItem item = (PersonalNoteStackItem) stackItem;
                PersonalNoteEditor personalNoteEditor = item.notesView;
                if (personalNoteEditor != null) {
                    Intrinsics.checkNotNull(personalNoteEditor);
                    personalNoteEditor.saveOrClose();
                } else {
                    item.stack.remove(item);
                }
                return;
            }
            default:
                throw null;
        }
    }
}
