/*
 * Holds the three personal note labels, read from string resources once when the class loads, so
 * later resource changes do not reach these fields.
 */
package app.list.actions2;

import app.core.StringResources2;
import app.util.ViewUtils;

public final class PersonalNoteStrings {
    public static final String personalNoteTitle = ViewUtils.getString(StringResources2.everyfad_personal_note);
    public static final String addPersonalNoteTitle = ViewUtils.getString(StringResources2.everyfad_add_personal_note);
    public static final String editPersonalNoteTitle = ViewUtils.getString(StringResources2.everyfad_edit_personal_note);
}
