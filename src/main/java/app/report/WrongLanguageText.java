/*
 * Builds the wrong-language reason text from a resolved locale name. ReasonLabel applies it after
 * LocaleName has looked up the post's locale.
 */
package app.report;

import app.util.ViewUtils;
import app.core.StringResources2;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WrongLanguageText extends Lambda<String> implements Function2<WorkContext, String, String> {
    public static final WrongLanguageText INSTANCE = new WrongLanguageText();

    public WrongLanguageText() {
        super(2);
    }

    @Override
    public final String invoke(final WorkContext workContext, final String localeName) {
        String text;
        // A null name gives the generic "wrong language" text. Otherwise the name is inserted into
        // the "not in <language>" text.
        if (localeName == null) {
            text = ViewUtils.getString(StringResources2.everyfad_report_wrong_language);
        } else {
            text = ViewUtils.getString(StringResources2.everyfad_report_wrong_language_not_in_x, new Object[]{localeName});
        }
        return text;
    }
}
