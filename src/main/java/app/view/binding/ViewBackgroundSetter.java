/*
 * Sets a view's background drawable through a Function2 returning Unit. Output from
 * ColorDrawableFactory and from ViewBackgroundGetter both fit its Drawable argument.
 */
package app.view.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewBackgroundSetter extends Lambda<Unit> implements Function2<View, Drawable,
        Unit> {
    public static final ViewBackgroundSetter INSTANCE = new ViewBackgroundSetter();

    public ViewBackgroundSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, Drawable it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // it is not null-checked, and passing null removes the background.
        $receiver.setBackground(it);
        return Unit.INSTANCE;
    }
}
