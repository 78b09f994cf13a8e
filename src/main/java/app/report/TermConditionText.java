/*
 * Produces the fourth agreement checkbox's label from the loading state of the reported post
 * author's name. ReportClickListener maps the name flow through this instance and binds the result
 * to the checkbox text.
 */
package app.report;

import app.util.ViewUtils;
import app.core.StringResources2;
import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TermConditionText extends Lambda<String> implements Function1<Signal<? extends CharSequence>, String> {
    public static final TermConditionText INSTANCE = new TermConditionText();

    public TermConditionText() {
        super(1);
    }

    @Override
    public final String invoke(final Signal<? extends CharSequence> signal) {
        String text;
        Object value;
        // Only a Loaded signal with a non-null value gets the text that names the author. Loading,
        // error and null states all use the generic term text.
        if (signal instanceof Loaded
                && (value = ((Loaded) signal).value) != null) {
            text = ViewUtils.getString(StringResources2.everyfad_report_term_condition4_bis, new Object[]{value});
        } else {
            text = ViewUtils.getString(StringResources2.everyfad_report_term_condition4);
        }
        return text;
    }
}
