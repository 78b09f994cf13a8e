/*
 * Formats a fraction as a percentage by multiplying by 100 and appending "%" to String.valueOf of
 * the result, so 0.25 gives "25.0%" and 0.5 gives "50.0%". No rounding is applied. The text
 * becomes the argument to PluralStrings.getPluralString, and a null percent throws on unboxing.
 */
package app.entity.display;

import app.data.async.WorkContext;
import app.core.StringResources;
import app.ui.util.PluralStrings;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PercentFormatter extends Lambda<String> implements Function2<WorkContext, Double, String> {
    public static final PercentFormatter INSTANCE = new PercentFormatter();

    public PercentFormatter() {
        super(2);
    }

    public final String invoke(WorkContext receiver, Double percent) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        PluralStrings pluralStrings = PluralStrings.instance;
        return PluralStrings.getPluralString(StringResources.everyfad_x_episodes_watched, new StringBuilder().append(String.valueOf(((double) 100) * percent)).append("%").toString());
    }
}
