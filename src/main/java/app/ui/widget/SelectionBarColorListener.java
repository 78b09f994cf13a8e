/*
 * Binding callback, shared through INSTANCE, that repaints a SelectionBarView's bar in a new
 * color. It sets barPaint's color and invalidates the view so onDraw uses it.
 */
package app.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SelectionBarColorListener extends Lambda<Unit> implements Function2<SelectionBarView, Integer, Unit> {

    public static final SelectionBarColorListener INSTANCE = new SelectionBarColorListener();

    public SelectionBarColorListener() {
        super(2);
    }

    @Override
    public Unit invoke(SelectionBarView selectionBarView, Integer color) {
        // The color must not be null, because it is unboxed to int here.
        selectionBarView.barPaint.setColor(color);
        selectionBarView.invalidate();

        return Unit.INSTANCE;
    }
}
