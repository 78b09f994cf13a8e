/*
 * Applies a Quadruple of left, top, right and bottom drawables to a TextView through a Function2
 * returning Unit. It is the write half for TextViewCompoundDrawablesGetter.
 */
package app.view.binding;

import android.graphics.drawable.Drawable;
import android.widget.TextView;
import f.a.tuple.Quadruple;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextViewCompoundDrawablesSetter extends Lambda<Unit> implements Function2<TextView,
        Quadruple<? extends Drawable, ? extends Drawable, ? extends Drawable, ? extends Drawable>,
                Unit> {
    public static final TextViewCompoundDrawablesSetter INSTANCE = new TextViewCompoundDrawablesSetter();

    public TextViewCompoundDrawablesSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(TextView $receiver,
            Quadruple<? extends Drawable, ? extends Drawable, ? extends Drawable,
                    ? extends Drawable> it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The Quadruple itself must not be null, although the entries inside it may be.
        Intrinsics.checkParameterIsNotNull(it, "it");
        // setCompoundDrawables uses each drawable's existing bounds, so each drawable must already
        // have had setBounds called. A null entry leaves that side empty; for example, a Quadruple
        // read by the getter puts back the same four sides.
        $receiver.setCompoundDrawables((Drawable) it.first, (Drawable) it.second,
                (Drawable) it.third, (Drawable) it.fourth);
        return Unit.INSTANCE;
    }
}
