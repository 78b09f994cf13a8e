/*
 * Passes a displayed value through unchanged, or replaces it with the unspecified string resource
 * when it is null or empty, so that summary rows never appear blank.
 */
package app.signup.step;

import fema.moviesfad.R;
import app.data.async.WorkContext;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UnspecifiedFallback
        extends Lambda<CharSequence> implements Function2<WorkContext, CharSequence, CharSequence> {

    public static final UnspecifiedFallback INSTANCE = new UnspecifiedFallback();

    public UnspecifiedFallback() {
        super(2);
    }

    @Override
    public CharSequence invoke(WorkContext receiver, CharSequence value) {
        // Example: null or "" gives the resource text, while "abc" is returned as it is.
        boolean isEmpty = value != null ? value.length() == 0 : true;
        return isEmpty ? ViewUtils.getText(R.string.utils_field_unspecified) :
                value;
    }
}
