package app.menu.icons;

import android.view.View;

import app.data.async.Signal;
import app.data.async.Loaded;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a {@link ClickHandler} value to the long click listener to set on a view, or {@code null} if it is not loaded.
 */
public final class LongClickListenerMapper extends Lambda<View.OnLongClickListener> implements Function1<Signal<? extends ClickHandler>, View.OnLongClickListener> {
    public final boolean passView;

    @Override
    public View.OnLongClickListener invoke(Signal<? extends ClickHandler> ap) {
        Intrinsics.checkParameterIsNotNull(ap, "ap");
        // Only a Loaded value holding a non-null handler yields a long click listener. Loading,
        // Error and a loaded null all give null.
        boolean isLoaded = ap instanceof Loaded;
        View.OnLongClickListener listener = null;
        Loaded loaded = (Loaded) (!isLoaded ? null : ap);
        if (loaded != null) {
            ClickHandler handler = (ClickHandler) loaded.value;
            if (handler != null) {
                listener = handler.createLongClickListener(passView);
            }
        }
        return listener;
    }

    public LongClickListenerMapper(boolean passView) {
        super(1);
        this.passView = passView;
    }
}
