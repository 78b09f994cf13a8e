/*
 * Maps a Rect to its bottom edge as a boxed Integer, so a Rect with bottom 90 gives 90.
 */
package app.notes.editor;

import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RectBottom extends Lambda<Integer> implements Function1<Rect, Integer> {
    public static final RectBottom INSTANCE = new RectBottom();

    public RectBottom() {
        super(1);
    }

    @Override
    public final Integer invoke(Rect it) {
        return Integer.valueOf(it.bottom);
    }
}
