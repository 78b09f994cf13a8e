/*
 * Row style for the vertical grid, at most three columns wide. It builds a media card bound to the
 * application's user cache, without the horizontal grid's aspect-ratio and priority settings. When
 * not in selection mode, the SELECTED property is hidden and long-click handling is replaced with
 * a null state.
 */
package app.display.sync;

import android.content.Context;
import android.view.View;

import app.dataflow.field.ConstantState;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.ui.card.MediaCard2;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.MissingApplicationException;
import view.binding.ViewBindingsKt;

import java.util.HashMap;

public final class VerticalGridFactory extends RowStyle {
    public final boolean selected;

    public VerticalGridFactory(boolean selected) {
        super();
        this.selected = selected;
    }

    @Override
    public View createView(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        MediaCard2 card = MediaCard2.FACTORY.create(context);
        PropertyBinder<Object> controller = card.getController();
        BaseApplication application = BaseApplication.instance;
        // Card creation needs the application singleton. If it is absent, a
        // MissingApplicationException is thrown and no card is returned.
        if (application != null) {
            controller.setModel(application.getUserCache());
            if (!this.selected) {
                controller = card.getController();
                // The current priorities are copied and only SELECTED is overridden, so every
                // other key keeps its value in the new defaults.
                HashMap hashMap = new HashMap<>(card.getController().getPriorities());
                hashMap.put(PropertyKey.SELECTED, PropertyBinder.Priority.DO_NOT_SHOW);
                controller.setDefaultPriorities(hashMap);
                ViewBindingsKt.setOnLongClickListener(card, ConstantState.NULL_STATE);
            }
            return card;
        }
        throw new MissingApplicationException(BaseApplication.class);
    }

    @Override
    public Integer getMinColumns() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // The card width is used here, where the horizontal grid uses the poster width.
        return MediaCard2.companion.getCardWidth();
    }

    @Override
    public Integer getMaxColumns() {
        return Integer.valueOf(3);
    }
}
