/*
 * Resolves an observable value for UI code by dispatching on its current signal: errors become a
 * toast, loaded values go to onOk, and a loading value is waited for on a background task. The
 * wait has up to two stages: a silent wait of maxWaitFor, then a wait of maxWaitForLong, unbounded
 * when null, under a cancellable snackbar or dialog. Each stage's callback feeds its result back
 * into handleValue with smaller limits, so the same dispatch decides what happens next. The task
 * and dialog are shared with the cancel listeners and ResultCallback through Ref holders.
 */
package app.menu.icons;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import app.data.async.Observable;
import app.data.async.Signal;
import app.data.async.Error;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.resources.StringIds;
import app.ui.util.TaskRunner;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;
import app.util.function.Supplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Loads an {@link Attribute}, optionally waiting in background and showing a loading
 * {@link Snackbar} or dialog while the value is loading.
 */
public final class AttributeLoader {
    public static final AttributeLoader INSTANCE = new AttributeLoader();

    /**
     * Handles the given value of the attribute: errors are shown as a toast, loaded values are passed to
     * {@code onOk}, and loading values are waited for.
     */
    public final <T> void handleValue(Observable<? extends T> attribute, Signal<? extends T> value, Context context, View view,
            long maxWaitFor, Long maxWaitForLong, Function1<? super T, Unit> onOk, Function0<Unit> fallback) {
        if (value instanceof Error) {
            String message = ((Error) value).message;
            Toast.makeText(context, message == null ? ViewUtils.getString(StringIds.utils_common_error) : message, Toast.LENGTH_SHORT).show();
        } else if (value instanceof Loading) {
            // Example: maxWaitFor 300 and maxWaitForLong null. A silent wait of 300 runs first;
            // ValueCallback re-enters with maxWaitFor 0, so a value still loading then reaches the
            // indicator branch and is awaited without limit.
            if (maxWaitFor > 0L) {
                // Wait in background for up to maxWaitFor, then handle the value again
                Supplier supplier = new ValueSupplier<>(attribute, maxWaitFor);
                ValueCallback callback = new ValueCallback<>(attribute, context, view, maxWaitForLong, onOk, fallback);
                TaskRunner.executeTask(TaskRunner.INSTANCE, argument -> TaskRunner.runSupplier(supplier, argument), callback, null);
            } else if (maxWaitForLong != null && maxWaitForLong <= 0L) {
                fallback.invoke();
            } else {
                // Show a cancellable loading indicator while waiting in background
                Ref.ObjectRef taskRef = new Ref.ObjectRef();
                taskRef.element = null;
                Ref.ObjectRef dialogRef = new Ref.ObjectRef();
                dialogRef.element = null;
                Snackbar snackbar;
                // A snackbar is used when a view is given, and a dialog only when there is no
                // snackbar, so exactly one indicator is shown.
                if (view != null) {
                    snackbar = Snackbar.make(view, StringIds.utils_common_loading___, Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(android.R.string.cancel, new CancelClickListener(snackbar, view, taskRef, dialogRef));
                } else {
                    snackbar = null;
                }
                AlertDialog dialog;
                if (snackbar != null) {
                    dialog = null;
                } else {
                    AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
                    builder.setMessage(StringIds.utils_common_loading___);
                    builder.setNeutralButton(android.R.string.cancel, new DialogCancelListener(taskRef, snackbar));
                    dialog = builder.create();
                }
                // Set before ResultCallback is built, so the callback can find and dismiss the
                // dialog when the wait ends.
                dialogRef.element = dialog;
                Supplier supplier = new TimeoutValueSupplier<>(maxWaitForLong, attribute);
                ResultCallback callback = new ResultCallback<>(snackbar, dialogRef, attribute, context, view, onOk, fallback);
                // The task reference is stored before the indicator is shown, so a cancel click
                // never finds it still null.
                taskRef.element = TaskRunner.executeTask(TaskRunner.INSTANCE, argument -> TaskRunner.runSupplier(supplier, argument), callback, null);
                if (snackbar != null) {
                    snackbar.show();
                }
                Dialog shownDialog = (AlertDialog) dialogRef.element;
                if (shownDialog != null) {
                    shownDialog.show();
                }
            }
        } else if (value instanceof Loaded) {
            // Signals other than Error, Loading and Loaded match no branch and do nothing here.
            onOk.invoke((T) ((Loaded) value).value);
        }
    }

    /**
     * Loads the given attribute, handling its current value.
     */
    public final <T> void load(Observable<? extends T> attribute, Context context, View view, long maxWaitFor, Long maxWaitForLong,
            Function1<? super T, Unit> onOk, Function0<Unit> fallback) {
        Intrinsics.checkParameterIsNotNull(attribute, "attribute");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onOk, "onOk");
        Intrinsics.checkParameterIsNotNull(fallback, "fallback");
        handleValue(attribute, attribute.getValue(), context, view, maxWaitFor, maxWaitForLong, onOk, fallback);
    }

    /**
     * Loads the given attribute using the context of the given view, doing nothing as fallback.
     */
    public final <T> void loadInView(Observable<? extends T> attribute, View view, long maxWaitFor, Function1<? super T, Unit> onOk) {
        Intrinsics.checkParameterIsNotNull(attribute, "attribute");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(onOk, "onOk");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        // Passes null as maxWaitForLong, so after the silent wait a still-loading value is awaited
        // without limit, and the fallback does nothing.
        load(attribute, context, view, maxWaitFor, null, onOk, EmptyAction.INSTANCE);
    }
}
