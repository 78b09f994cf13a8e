/*
 * Formats an ISO 3166-1 numeric code as a labeled value, using the code's decimal digits as the
 * text.
 */
package app.country.details;

import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NumericFormatter extends Lambda<CharSequence> implements Function2<WorkContext, Long, CharSequence> {

    public static final NumericFormatter INSTANCE = new NumericFormatter();

    public NumericFormatter() {
        super(2);
    }

    @Override
    public CharSequence invoke(WorkContext receiver, Long value) {
        // Unboxing a null value throws a NullPointerException. For a value of 250, the labeled
        // text receives the string "250".
        long numeric = value;

        return ViewUtils.formatLabeledValue(
                "ISO 3166-1 Numeric",
                String.valueOf(numeric)
        );
    }
}
