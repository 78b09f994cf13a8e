/*
 * Turns an age in years into display text by joining a fixed age label with a years phrase taken
 * from a quantity string.
 */
package app.person.attribute;

import app.core.StringResources;
import app.core.StringResources2;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class AgeLabel extends Lambda<CharSequence> implements Function2<WorkContext, Integer, CharSequence> {
    public static final AgeLabel INSTANCE = new AgeLabel();

    public AgeLabel() {
        super(2);
    }

    @Override
    public CharSequence invoke(WorkContext workContext, Integer it) {
        WorkContext $this$transform = workContext;
        Intrinsics.checkNotNullParameter($this$transform, "$this$transform");
        // A null age, as AgeInYears returns when no birth date is known, gives null text.
        if (it == null) {
            return null;
        }
        // The age is passed twice: once as the count that picks the quantity form and once as the
        // value formatted into it.
        return ViewUtils.concatText(ViewUtils.getText(StringResources2.everyfad_age),
                ViewUtils.getQuantityString(StringResources.everyfad_x_years_old, it.intValue(), it));
    }
}
