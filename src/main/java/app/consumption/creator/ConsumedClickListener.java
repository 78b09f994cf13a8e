/*
 * Click listener for a snackbar. On each click it loads a click handler from the undoRes
 * observable into the snackbar's view, and when a handler arrives it runs that handler's action
 * with the stored activity and the same view. The constructor sets the fields once, and every
 * click reads them.
 */
package app.consumption.creator;

import android.view.View;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;
import com.google.android.material.snackbar.Snackbar;

import app.data.async.Observable;
import app.menu.icons.AttributeLoader;
import app.menu.icons.ClickHandler;
import app.ui.drawer.ContentContainerLayout;
import app.ui.theme.DesignActivity;

public final class ConsumedClickListener implements android.view.View.OnClickListener {
    public final Snackbar s;
    public final Observable undoRes;
    public final ContentContainerLayout container;
    public final DesignActivity controller;

    @Override
    public final void onClick(View it) {
        // The handler comes back through the callback below, not as a return value of loadInView,
        // so onAction runs inside that callback.
        AttributeLoader.INSTANCE.loadInView(
                undoRes,
                s.getView(),
                250,
                new kotlin.jvm.functions.Function1<ClickHandler, kotlin.Unit>() {

                    @Override
                    public kotlin.Unit invoke(ClickHandler handler) {
                        // A null handler is skipped, so a click with nothing loaded has no effect.
                        if (handler != null) {
                            handler.onAction(controller, s.getView());
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                }
        );
    }

    public ConsumedClickListener(Observable undoRes, Snackbar s, ContentContainerLayout container, CharSequence msg, User user, ConsumedEntity entity, DesignActivity controller) {
        super();
        this.undoRes = undoRes;
        this.s = s;
        this.container = container;
        this.controller = controller;
    }
}
