/*
 * Function object that binds a text observable to a TextView with a fadeIn flag fixed at
 * construction.
 */
package app.ui.binding.display;

import android.widget.TextView;

import app.data.async.Observable;
import app.ui.binding.ImageBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextSetter extends Lambda<Unit> implements Function2<TextView, Observable<? extends CharSequence>, Unit> {
    public final boolean fadeIn;

    @Override
    public Unit invoke(TextView view, Observable<? extends CharSequence> text) {
        // Uses the three-argument setText, so no mask applies.
        ImageBindings.setText(view, text, fadeIn);
        return Unit.INSTANCE;
    }

    public TextSetter(boolean fadeIn) {
        super(2);
        this.fadeIn = fadeIn;
    }
}
