package app.menu.icons;

import android.view.View;

import app.data.async.Signal;
import app.data.async.Loaded;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a {@link ClickHandler} value to the click listener to set on a view, or {@code null} if it is not loaded.
 */
public final class ClickListenerMapper extends Lambda<View.OnClickListener> implements Function1<Signal<? extends ClickHandler>, View.OnClickListener> {
    public final boolean passView;

    @Override
    public View.OnClickListener invoke(Signal<? extends ClickHandler> ap) {
        Intrinsics.checkParameterIsNotNull(ap, "ap");
        // Only a Loaded value holding a non-null handler yields a listener. Loading, Error and a
        // loaded null all give null.
        boolean isLoaded = ap instanceof Loaded;
        View.OnClickListener listener = null;
        Loaded loaded = (Loaded) (!isLoaded ? null : ap);
        if (loaded != null) {
            ClickHandler handler = (ClickHandler) loaded.value;
            if (handler != null) {
                listener = handler.createClickListener(passView);
            }
        }
        return listener;
    }

    public ClickListenerMapper(boolean passView) {
        super(1);
        this.passView = passView;
    }
}
