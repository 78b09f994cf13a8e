/*
 * Builds a plain platform ScrollView from a Context; the shared instance is the creator for the
 * scroll view pool.
 */
package app.view.pool;

import android.content.Context;
import android.widget.ScrollView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollViewCreator extends Lambda<ScrollView> implements Function1<Context, ScrollView> {
    public static final ScrollViewCreator INSTANCE = new ScrollViewCreator();

    public ScrollViewCreator() {
        super(1);
    }

    @Override
    public ScrollView invoke(Context context) {
        return new ScrollView(context);
    }
}
