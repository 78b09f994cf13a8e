/*
 * Zero-argument function used as the lazy initializer for the vertical grid's ViewStyle. Each
 * invoke looks up the ViewStyle instance for one fixed identifier through
 * ViewStyle.Companion.getInstance.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.ViewStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerticalGridStyleProvider extends Lambda<ViewStyle> implements Function0<ViewStyle> {
    public static final VerticalGridStyleProvider INSTANCE = new VerticalGridStyleProvider();

    public VerticalGridStyleProvider() {
        super(0);
    }

    @Override
    public ViewStyle invoke() {
        return (ViewStyle) ViewStyle.Companion.getInstance("a177acb6-351b-11e9-ba9d-mTrgiOclmSnTpVwyvYqNEpIr");
    }
}
