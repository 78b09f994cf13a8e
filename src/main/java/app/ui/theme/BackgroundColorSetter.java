/*
 * Sets a View's background to an integer color and returns Unit, so it can be passed wherever a
 * two-argument Kotlin function is expected.
 */
package app.ui.theme;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackgroundColorSetter extends Lambda<Unit> implements Function2<View, Integer, Unit> {
    public static final BackgroundColorSetter INSTANCE = new BackgroundColorSetter();

    public BackgroundColorSetter() {
        super(2);
    }

    @Override
    public Unit invoke(View view, Integer num) {
        // The Integer is unboxed, so a null color throws NullPointerException before the view
        // changes.
        view.setBackgroundColor(num.intValue());
        return Unit.INSTANCE;
    }
}
