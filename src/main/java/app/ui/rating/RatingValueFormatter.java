/*
 * Formats a rating value as a whole part, the default locale's decimal separator and one rounded
 * tenths digit, or as null for a null rating.
 */
package app.ui.rating;

import app.data.async.WorkContext;
import app.rating.group.Rating;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.text.DecimalFormatSymbols;

public final class RatingValueFormatter extends Lambda<String> implements Function2<WorkContext, Rating, String> {
    public static final RatingValueFormatter INSTANCE = new RatingValueFormatter();

    @Override
    public String invoke(WorkContext receiver, Rating rating) {
        String text;
        if (rating == null) {
            text = null;
        } else {
            // One decimal digit, carrying over into the integer part when it rounds up to 10
            double value = rating.getValue();
            int whole = (int) value;
            double base = 10;
            // The fractional digit is the remainder of value×10 divided by 10, rounded; for 7.96
            // this is 79.6 % 10 = 9.6, which rounds to 10.
            int tenths = kotlin.math.MathKt.roundToInt(value * base % base);
            // A negative value makes the remainder negative and so fails this check with
            // IllegalStateException.
            if (tenths < 0 || 10 < tenths) {
                throw new IllegalStateException("Check failed.");
            }
            if (tenths == 10) {
                // Carries the rounding into the whole part, so 7.96 becomes whole 8 and tenths 0,
                // giving "8.0".
                whole++;
                tenths -= 10;
            }
            StringBuilder builder = new StringBuilder(3).append(whole);
            // The separator comes from the default locale, so 7.5 shows as "7,5" where the locale
            // uses a comma.
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
            text = builder.append(symbols.getDecimalSeparator()).append(tenths).toString();
        }
        return text;
    }

    public RatingValueFormatter() {
        super(2);
    }
}
