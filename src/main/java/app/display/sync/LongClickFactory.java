/*
 * Per-option function that returns a DefaultLongClickListener when its argument equals the option
 * it was built for, and null for any other argument.
 */
package app.display.sync;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LongClickFactory extends Lambda<View.OnLongClickListener> implements Function1<StyleOption, View.OnLongClickListener> {
    public final StyleBinder host;
    public final StyleOption option;

    public LongClickFactory(StyleBinder styleBinder, StyleOption styleOption) {
        super(1);
        this.host = styleBinder;
        this.option = styleOption;
    }

    @Override
    public final View.OnLongClickListener invoke(StyleOption a) {
        Intrinsics.checkNotNullParameter(a, "a");
        // areEqual is a null-safe equals, so the match follows StyleOption.equals rather than
        // identity.
        return Intrinsics.areEqual(this.option, a) ? new DefaultLongClickListener(this) : null;
    }
}
