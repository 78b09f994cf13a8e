/*
 * Zero-argument function used as the lazy initializer for the horizontal grid's ViewStyle. Each
 * invoke looks up the ViewStyle instance for one fixed identifier through
 * ViewStyle.Companion.getInstance.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.ViewStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HorizontalGridStyleProvider extends Lambda<ViewStyle> implements Function0<ViewStyle> {
    public static final HorizontalGridStyleProvider INSTANCE = new HorizontalGridStyleProvider();

    public HorizontalGridStyleProvider() {
        super(0);
    }

    @Override
    public ViewStyle invoke() {
        return (ViewStyle) ViewStyle.Companion.getInstance("24a68f26-7feb-11ea-8a99-Xjs4WGb1BgjRrmAKxgNg5Fn4");
    }
}
