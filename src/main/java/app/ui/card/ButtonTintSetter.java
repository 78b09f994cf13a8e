/*
 * Tints a FloatingActionButton's icon with a colour integer, for use as a signal listener that
 * gets the button as receiver and each emitted colour as the second argument.
 */
package app.ui.card;

import android.content.res.ColorStateList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonTintSetter
extends Lambda<Unit> implements Function2<FloatingActionButton, Integer, Unit> {
    public static final ButtonTintSetter INSTANCE = new ButtonTintSetter();

    public ButtonTintSetter() {
        super(2);
    }

    @Override
    public Unit invoke(FloatingActionButton $this$listenSignal, Integer color2) {
        // Unboxing here throws a NullPointerException for a null Integer, before the receiver
        // check on the next line runs.
        int color = color2;
        Intrinsics.checkNotNullParameter($this$listenSignal, "$receiver");
        $this$listenSignal.setSupportImageTintList(ColorStateList.valueOf(color));
        return Unit.INSTANCE;
    }
}
