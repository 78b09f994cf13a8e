/*
 * Passes a view and a top padding value to ViewUtils.setPaddingTop as a Function2 returning Unit.
 * INSTANCE holds no state.
 */
package app.view.binding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class ViewPaddingTopSetter extends Lambda<Unit> implements Function2<View, Integer,
        Unit> {
    public static final ViewPaddingTopSetter INSTANCE = new ViewPaddingTopSetter();

    public ViewPaddingTopSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, Integer it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // it goes to ViewUtils as given, so both its null handling and any unit conversion happen
        // there.
        ViewUtils.setPaddingTop($receiver, it);
        return Unit.INSTANCE;
    }
}
