/*
 * Used as a mapping step over the locale name; its owner chain gives it the context for the accent
 * color and, through ToggleClickListener, the editor whose locale selector opens.
 */
package app.review.ui;

import app.util.ViewUtils;
import app.core.StringResources2;
import app.data.async.WorkContext;
import app.ui.util.ColorUtils;
import app.ui.theme.ResourceIds;
import app.ui.util.SpannableFormatter;
import app.base2.BaseApplication;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Turns the name of the locale into a sentence followed by a link that opens the locale selector */
public final class LanguageSentenceFunction extends Lambda<CharSequence> implements Function2<WorkContext, String, CharSequence> {
    public final SpoilerCheckboxBuilder owner;

    public LanguageSentenceFunction(SpoilerCheckboxBuilder owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public CharSequence invoke(WorkContext $receiver, String it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // A missing name returns an empty string instead of a sentence with a blank language.
        if (it == null) {
            return "";
        }
        String language = ViewUtils.getString(StringResources2.everyfad_review_language_x, it);
        String sentence = BaseApplication.get().getString(ResourceIds.utils_sentence_full_stop, language);
        String change = ViewUtils.getString(StringResources2.everyfad_change);
        // The sentence and the change text fill the concatenate template; the link click goes to a
        // ToggleClickListener holding this function so it can reach the editor.
        return SpannableFormatter.linkSpans(StringResources2.utils_sentence_concatenate, ColorUtils.getAccentColor(owner.owner.context), 1, null, new ToggleClickListener(this), new String[]{sentence, change});
    }

}
