/*
 * Reads the bottom edge of a Rect as a boxed Integer, through one shared instance.
 */
package app.screen.entityselect;

import android.graphics.Rect;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RectBottomGetter extends Lambda<Integer> implements Function1<Rect, Integer> {

    public static final RectBottomGetter INSTANCE = new RectBottomGetter();

    public RectBottomGetter() {
        super(1);
    }

    public final Integer invoke(Rect it) {
        return it.bottom;
    }
}
