/*
 * Builds a new AppCompat spinner for a given Context; the shared instance is the creator for the
 * spinner pool.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCompatSpinnerCreator extends Lambda<AppCompatSpinner> implements Function1<Context, AppCompatSpinner> {
    public static final AppCompatSpinnerCreator INSTANCE = new AppCompatSpinnerCreator();

    public AppCompatSpinnerCreator() {
        super(1);
    }

    @Override
    public AppCompatSpinner invoke(Context context) {
        // Null attributes with AppCompat's spinnerStyle as the default style attribute, so the
        // theme's spinner style is used.
        return new AppCompatSpinner(context, null, androidx.appcompat.R.attr.spinnerStyle);
    }
}
