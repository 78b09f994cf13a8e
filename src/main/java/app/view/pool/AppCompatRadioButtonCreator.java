/*
 * Builds a new AppCompat radio button for a given Context; the shared instance is the creator for
 * the radio button pool.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.AppCompatRadioButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCompatRadioButtonCreator extends Lambda<AppCompatRadioButton> implements Function1<Context, AppCompatRadioButton> {
    public static final AppCompatRadioButtonCreator INSTANCE = new AppCompatRadioButtonCreator();

    public AppCompatRadioButtonCreator() {
        super(1);
    }

    @Override
    public AppCompatRadioButton invoke(Context context) {
        // AppCompat's radioButtonStyle theme attribute is the default style, so the theme's radio
        // button look applies without XML attributes.
        return new AppCompatRadioButton(context, null, androidx.appcompat.R.attr.radioButtonStyle);
    }
}
