package app.ui.rating;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Tints a drawable shown beside a text (e.g. the rating star of a metadata row) with the text
 * color each time the observed color changes.
 */
public final class TextTintUpdater extends Lambda<Unit> implements Function2<View, Integer, Unit> {
    public final Drawable drawable;

    public TextTintUpdater(Drawable drawable) {
        super(2);
        this.drawable = drawable;
    }

    @Override
    public Unit invoke(View view, Integer color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return Unit.INSTANCE;
    }
}
