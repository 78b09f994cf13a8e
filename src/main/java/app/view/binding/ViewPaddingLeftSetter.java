/*
 * Passes a view and a left padding value to ViewUtils.setPaddingLeft as a Function2 returning
 * Unit. INSTANCE holds no state.
 */
package app.view.binding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class ViewPaddingLeftSetter extends Lambda<Unit> implements Function2<View, Integer,
        Unit> {
    public static final ViewPaddingLeftSetter INSTANCE = new ViewPaddingLeftSetter();

    public ViewPaddingLeftSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(View $receiver, Integer it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // it goes to ViewUtils as given, so both its null handling and any unit conversion happen
        // there.
        ViewUtils.setPaddingLeft($receiver, it);
        return Unit.INSTANCE;
    }
}
