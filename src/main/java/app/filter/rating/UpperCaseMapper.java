/*
 * Upper-cases a name key with the default locale for NameSortRule's ordering, and passes null
 * through as null.
 */
package app.filter.rating;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class UpperCaseMapper extends Lambda<String> implements Function2<WorkContext, CharSequence, String> {
    @Override
    public final String invoke(WorkContext context, CharSequence artAttr) {
        Intrinsics.checkNotNullParameter(context, "$receiver");
        String upperCased;
        if (artAttr != null) {
            String text = artAttr.toString();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            // The result depends on the default locale: "abc" becomes "ABC" in most locales, but
            // in a Turkish locale "i" becomes a dotted capital İ, so the same name can sort
            // differently under different locales.
            upperCased = text.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCased, "(this as java.lang.String).toUpperCase(locale)");
        } else {
            upperCased = null;
        }

        return upperCased;
    }

    public static final UpperCaseMapper INSTANCE = new UpperCaseMapper();

    public UpperCaseMapper() {
        super(2);
    }
}
