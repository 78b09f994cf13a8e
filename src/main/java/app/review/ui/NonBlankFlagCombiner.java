/*
 * Combines a text and a flag into one Boolean that is true only when the text has non-whitespace
 * content and the flag is true.
 */
package app.review.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NonBlankFlagCombiner extends Lambda<Boolean> implements Function2<String, Boolean, Boolean> {
    public static final NonBlankFlagCombiner INSTANCE = new NonBlankFlagCombiner();

    public NonBlankFlagCombiner() {
        super(2);
    }

    public Boolean invoke(String string, Boolean flag) {
        CharSequence charSequence;
        if (string != null) {
            charSequence = StringsKt.trim(string).toString();
        } else {
            charSequence = null;
        }
        // The string is trimmed first, so "  " with true gives false while " a " with true gives
        // true; a null string gives false.
        return Boolean.valueOf(!(charSequence == null || charSequence.length() == 0) && flag.booleanValue());
    }
}
