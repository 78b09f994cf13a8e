/*
 * Holds the actions observable and the snackbar built by ConsumedSnackbar, plus that task itself
 * so a click can reach its controller. Each click starts a load of undoRes into the snackbar's
 * view, and the callback runs onAction only when a handler is delivered.
 */
package app.consumption.creator;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.data.async.Observable;
import app.menu.icons.AttributeLoader;
import app.menu.icons.ClickHandler;

/**
 * Loads the more action of the consumed entity when the snackbar's action is clicked and runs it.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final Observable undoRes;
    public final Snackbar s;
    public final ConsumedSnackbar consumedSnackbar;

    @Override
    public final void onClick(View it) {
        AttributeLoader.INSTANCE.loadInView(
                undoRes,
                s.getView(),
                250,
                new kotlin.jvm.functions.Function1<ClickHandler, kotlin.Unit>() {

                    @Override
                    public kotlin.Unit invoke(ClickHandler handler) {
                        if (handler != null) {
                            // The controller is read from the snackbar task when the click happens
                            // instead of being stored in this listener.
                            handler.onAction(consumedSnackbar.controller, s.getView());
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                }
        );
    }

    /**
     * The constructor only stores its arguments; nothing is loaded until the first click.
     */
    public UndoClickListener(Observable undoRes, Snackbar s, ConsumedSnackbar consumedSnackbar) {
        super();
        this.undoRes = undoRes;
        this.s = s;
        this.consumedSnackbar = consumedSnackbar;
    }
}
