/*
 * Reads a TextView's four compound drawables into one Quadruple so they can travel as a single
 * value. TextViewCompoundDrawablesSetter takes the same shape back, and INSTANCE is shared and
 * holds no state.
 */
package app.view.binding;

import android.graphics.drawable.Drawable;
import android.widget.TextView;
import f.a.tuple.Quadruple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextViewCompoundDrawablesGetter extends Lambda<Quadruple<? extends Drawable, ? extends Drawable,
                ? extends Drawable, ? extends Drawable>> implements
        Function1<TextView, Quadruple<? extends Drawable, ? extends Drawable,
                ? extends Drawable, ? extends Drawable>> {
    public static final TextViewCompoundDrawablesGetter INSTANCE = new TextViewCompoundDrawablesGetter();

    public TextViewCompoundDrawablesGetter() {
        super(1);
    }

    @Override
    public final Quadruple<Drawable, Drawable, Drawable, Drawable> invoke(TextView $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The array holds the left, top, right and bottom drawables in that order, and any entry
        // may be null.
        Drawable[] drawables = $receiver.getCompoundDrawables();
        // That order is kept in first through fourth, which is the order the setter reads them
        // back, so a round trip restores each side.
        return new Quadruple<>(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
