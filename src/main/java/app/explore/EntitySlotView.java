/*
 * A large-text label that shows the label of a sort slot group. The constructor applies the text
 * style, sets the padding and gives the view's property animator a 100 ms duration, and setSlot
 * binds the group's observable label text to the view.
 */
package app.explore;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import app.filter.display.SortSlotGroup;
import app.data.async.Observable;
import app.ui.binding.ImageBindings;
import app.ui.theme.DesignApplication;
import app.ui.util.Dimens;
import app.base2.BaseApplication.SingletonNotInitializedException;

final public class EntitySlotView extends TextView {
    public EntitySlotView(Context context) {
        super(context, null, android.R.attr.textAppearanceLarge);
        ViewStyles.applyTextStyleWithDefaults(this, null, 2);
        // The design singleton supplies the horizontal padding, so building this view before it is
        // set fails with SingletonNotInitializedException.
        DesignApplication design = DesignApplication.instance;
        if (design == null) {
            throw new SingletonNotInitializedException(DesignApplication.class);
        }
        int pad = design.mediumPadding;
        setPadding(pad, Dimens.paddingTop, pad, Dimens.paddingBottom);

        ViewPropertyAnimator anim = animate();
        anim.setDuration(100);
    }

    public final void setSlot(SortSlotGroup<?> entityOrSlot) {
        // The label is computed by the group's sort slot from both the group's own items and all
        // items.
        Observable<CharSequence> text = entityOrSlot.sortSlot.getLabel(entityOrSlot.items, entityOrSlot.allItems);
        ImageBindings.setTextAnimatingAlphaWithDefaults(this, text, false, 2);
    }
}
