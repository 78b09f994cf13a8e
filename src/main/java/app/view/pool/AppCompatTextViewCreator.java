/*
 * Builds a fresh AppCompat text view for the given Context with no attribute set; its shared
 * instance is the creator the text view pool is built with.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCompatTextViewCreator extends Lambda<AppCompatTextView> implements Function1<Context, AppCompatTextView> {
    public static final AppCompatTextViewCreator INSTANCE = new AppCompatTextViewCreator();

    public AppCompatTextViewCreator() {
        super(1);
    }

    @Override
    public AppCompatTextView invoke(Context context) {
        return new AppCompatTextView(context, null);
    }
}
