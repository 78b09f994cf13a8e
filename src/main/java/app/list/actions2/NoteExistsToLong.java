/*
 * Maps an optional personal note to a count of 0 or 1, for use as the note row's count.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.PersonalNote;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoteExistsToLong extends Lambda<Long> implements Function2<WorkContext, PersonalNote, Long> {
    public static final NoteExistsToLong INSTANCE = new NoteExistsToLong();

    @Override
    public Long invoke(WorkContext context, PersonalNote note) {
        // Only null yields 0; any note object, whatever its content, gives 1.
        return note == null ? 0L : 1L;
    }

    public NoteExistsToLong() {
        super(2);
    }
}
