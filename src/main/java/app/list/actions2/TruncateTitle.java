package app.list.actions2;

import app.data.async.WorkContext;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TruncateTitle extends Lambda<String> implements Function2<WorkContext, String, String> {
    public static final TruncateTitle INSTANCE = new TruncateTitle();

    /**
     * Strings longer than 11 characters become StringsKt.take(text, 10) followed by an ellipsis.
     * Strings of 11 or fewer characters, and null, pass through unchanged.
     */
    @Override
    public String invoke(WorkContext context, String text) {
        return text != null && text.length() > 11 ? StringsKt.take(text, 10) + "\u2026" : text;
    }

    public TruncateTitle() {
        super(2);
    }
}
