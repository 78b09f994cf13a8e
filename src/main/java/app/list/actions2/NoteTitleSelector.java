/*
 * Chooses the personal note row's subtitle: the add wording when there is no note, the edit
 * wording when there is one.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.PersonalNote;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoteTitleSelector extends Lambda<String> implements Function2<WorkContext, PersonalNote, String> {
    public static final NoteTitleSelector INSTANCE = new NoteTitleSelector();

    @Override
    public String invoke(WorkContext context, PersonalNote note) {
        // Both strings were resolved once, when PersonalNoteStrings loaded.
        return note == null ? PersonalNoteStrings.addPersonalNoteTitle : PersonalNoteStrings.editPersonalNoteTitle;
    }

    public NoteTitleSelector() {
        super(2);
    }
}
