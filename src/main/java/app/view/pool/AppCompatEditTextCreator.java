/*
 * Builds a fresh AppCompat edit text for the given Context with no attribute set; the single
 * shared instance is the creator the edit text view pool is given.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCompatEditTextCreator extends Lambda<AppCompatEditText> implements Function1<Context, AppCompatEditText> {
    public static final AppCompatEditTextCreator INSTANCE = new AppCompatEditTextCreator();

    public AppCompatEditTextCreator() {
        super(1);
    }

    @Override
    public AppCompatEditText invoke(Context context) {
        return new AppCompatEditText(context, null);
    }
}
