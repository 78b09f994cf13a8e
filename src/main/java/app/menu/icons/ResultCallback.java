/*
 * Completes the indicator stage of AttributeLoader: once the background wait returns, it hides the
 * snackbar or dialog and dispatches the result again.
 */
package app.menu.icons;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.data.async.Observable;
import app.data.async.Signal;
import app.util.function.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Hides the loading indicators and handles the loaded value, if any.
 */
public final class ResultCallback<T> implements Action {
    public final Snackbar snackbar;
    public final Ref.ObjectRef dialogRef;
    public final Observable attribute;
    public final Context context;
    public final View view;
    public final Function1 onOk;
    public final Function0 fallback;

    @Override
    public void accept(Object o) {
        Signal value = (Signal) o;
        // A null result, which TimeoutValueSupplier returns when its wait is interrupted, is
        // skipped entirely.
        if (value != null) {
            BaseTransientBottomBar bar = snackbar;
            if (bar != null) {
                bar.dismiss();
            }
            // Only one of snackbar and dialog is non-null, so each is checked before dismissing.
            AlertDialog dialog = (AlertDialog) dialogRef.element;
            if (dialog != null) {
                dialog.dismiss();
            }
            // Both limits are 0, so a value still loading after the long wait goes to fallback
            // instead of starting another wait.
            AttributeLoader.INSTANCE.handleValue(attribute, value, context, view, 0L, 0L, onOk, fallback);
        }
    }

    public ResultCallback(Snackbar snackbar, Ref.ObjectRef dialogRef, Observable attribute, Context context, View view, Function1 onOk, Function0 fallback) {
        this.snackbar = snackbar;
        this.dialogRef = dialogRef;
        this.attribute = attribute;
        this.context = context;
        this.view = view;
        this.onOk = onOk;
        this.fallback = fallback;
    }
}
