/*
 * Formats a certification count as a localized plural string, with one shared instance for movie
 * counts and one for TV counts, chosen by the kind field.
 */
package app.entity.display;

import app.data.async.WorkContext;
import fema.moviesfad.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class CertificationLabelFunction extends Lambda<String> implements Function2<WorkContext, Long, String> {

    public static final CertificationLabelFunction MOVIE = new CertificationLabelFunction(0);
    public static final CertificationLabelFunction TV = new CertificationLabelFunction(1);

    /**
     * 0 selects movie wording and 1 selects TV wording; invoke throws for any other value.
     */
    public final int kind;

    public CertificationLabelFunction(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public String invoke(WorkContext $this$mapSafe, Long size) {
        long count;
        switch (kind) {
            case 1:
                count = size;
                // The count narrowed to int picks the plural form, and the full long is the value
                // put into the text.
                return ViewUtils.getQuantityString(R.plurals.everyfad_x_tv_certifications, (int) count, count);
            case 0:
                count = size;
                return ViewUtils.getQuantityString(R.plurals.everyfad_x_movie_certifications, (int) count, count);
            default:
                throw null;
        }
    }
}
