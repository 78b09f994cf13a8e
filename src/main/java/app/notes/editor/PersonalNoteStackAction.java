/*
 * No-argument action that removes a PersonalNoteStackItem from the stack recorded in that item; it
 * holds the item from construction and returns Unit.
 */
package app.notes.editor;

import com.syvorix.android.everyfad.screen.personalNote.PersonalNoteStackItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PersonalNoteStackAction extends Lambda<Unit> implements Function0<Unit> {
    public final PersonalNoteStackItem item;

    @Override
    public final Unit invoke() {
        // removes this item from the stack it belongs to
        this.item.stack.remove(this.item);
        return Unit.INSTANCE;
    }

    public PersonalNoteStackAction(PersonalNoteStackItem item) {
        super(0);
        this.item = item;
    }
}
