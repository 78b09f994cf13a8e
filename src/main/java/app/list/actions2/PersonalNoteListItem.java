/*
 * Builds the personal note row for an entity from an observable note and one click handler.
 * Several slots derive from the note through NotNullCheck, NoteExistsToLong giving 0 or 1, and
 * NoteTitleSelector choosing add or edit wording, while the title and icon are constants. The
 * note's text, cut by TruncateTitle, fills a further slot.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.Retryable;
import app.data.async.Observable;
import data.result.transform.NotNullCheck;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.image.source.DrawableSource;
import app.image.request.SourceImage;
import app.actions.performable.PerformableAction;
import app.core.DrawableIds;
import app.util.CommonHelpers;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PersonalNoteListItem extends PerformableAction {
    public PersonalNoteListItem(User user, Observable note, Observable clickHandler, DefaultConstructorMarker marker) {
        // The same clickHandler fills both click slots, so the plain and external clicks act
        // alike.
        super(true, FlowKt.attributeOfValue(Boolean.TRUE), FlowKt.attributeOfValue(Boolean.TRUE),
                note.mapSafe(NotNullCheck.INSTANCE), note.mapSafe(NoteExistsToLong.INSTANCE),
                FlowKt.attributeOfValue(PersonalNoteStrings.personalNoteTitle), note.mapSafe(NoteTitleSelector.INSTANCE),
                FlowKt.attributeOfValue(new SourceImage(new DrawableSource(
                        CommonHelpers.appResources("BaseApplication.get()", "BaseApplication.get().resources"),
                        DrawableIds.ic_personal_note_black_24dp))),
                clickHandler, ConstantValueState.NULL, clickHandler, null, null, null, truncatedText(user, note), null,
                null, 112640);
    }

    // The note's text for the user, or null, shortened by TruncateTitle
    private static Retryable truncatedText(User user, Observable note) {
        // A null from flatMapWithStrategy becomes the NULL constant so TruncateTitle still has a
        // source; with no note, the text slot holds null.
        Observable text = note.flatMapWithStrategy(FlowStrategies.DEFAULT, new PersonalNoteTextLambda(user));
        if (text == null) {
            text = ConstantValueState.NULL;
        }
        return text.mapSafe(TruncateTitle.INSTANCE);
    }
}
