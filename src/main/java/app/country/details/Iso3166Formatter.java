/*
 * Formats an ISO 3166-1 code as a labeled value. The kind field picks the label: 0 for alpha-2 and
 * 1 for alpha-3, and the two shared instances cover both kinds.
 */
package app.country.details;

import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class Iso3166Formatter extends Lambda<CharSequence> implements Function2<WorkContext, String, CharSequence> {

    public static final Iso3166Formatter
            ALPHA2_FORMATTER = new Iso3166Formatter(0),
            ALPHA3_FORMATTER = new Iso3166Formatter(1);

    public final int kind;

    public Iso3166Formatter(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(WorkContext receiver, String code) {
        // For example, with ALPHA2_FORMATTER and the code "FR", case 0 returns
        // formatLabeledValue("ISO 3166 Alpha 2", "FR"). An empty code returns null, and a null
        // code throws a NullPointerException on length().
        switch (kind) {

            case 0: {
                String iso2 = code;

                return iso2.length() == 0 ? null : ViewUtils.formatLabeledValue("ISO 3166 Alpha 2", iso2);
            }

            case 1: {
                String iso3 = code;

                return iso3.length() == 0 ? null : ViewUtils.formatLabeledValue("ISO 3166 Alpha 3", iso3);
            }

            // Any kind other than 0 or 1 throws a NullPointerException.
            default:
                throw null;

        }
    }
}
