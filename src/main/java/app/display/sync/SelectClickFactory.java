/*
 * Per-option function that returns a SelectClickListener when its argument is not equal to the
 * option it was built for, and null when it is, so the matching option gets no click listener.
 */
package app.display.sync;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectClickFactory extends Lambda<View.OnClickListener> implements Function1<StyleOption, View.OnClickListener> {
    public final StyleBinder host;
    public final StyleOption option;

    public SelectClickFactory(StyleBinder styleBinder, StyleOption styleOption) {
        super(1);
        this.host = styleBinder;
        this.option = styleOption;
    }

    @Override
    public final View.OnClickListener invoke(StyleOption a) {
        Intrinsics.checkNotNullParameter(a, "a");
        return !Intrinsics.areEqual(this.option, a) ? new SelectClickListener(this) : null;
    }
}
