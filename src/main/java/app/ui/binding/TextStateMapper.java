/*
 * Turns each text signal into a TextView state merged onto property. Loading shows a pulsing
 * placeholder background sized from loadingView, and Error a static one sized from errorView.
 * Loaded binds the text and adds visibility GONE when goneWhenEmpty is set and the text is null or
 * empty. Any other signal type throws NoWhenBranchMatchedException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.data.async.Error;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.Signal;
import view.binding.StateUtils;
import view.binding.ViewBindings;
import view.binding.ViewProperty;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Maps a text signal to a placeholder background, or to the loaded text. */
public final class TextStateMapper extends Lambda<ViewProperty<? super TextView>>
        implements Function1<Signal<? extends CharSequence>, ViewProperty<? super TextView>> {
    public final ViewProperty property;
    public final View loadingView;
    public final View errorView;
    public final boolean goneWhenEmpty;

    @Override
    public ViewProperty<? super TextView> invoke(Signal<? extends CharSequence> signal) {
        ViewProperty base = property;
        ViewProperty state;
        if (signal instanceof Loading) {
            // The drawable measures the lines and padding of loadingView, not of the view it ends
            // up on; setText passes the same TextView for both.
            state = ViewBindings.backgroundOf(ImageBindings.notLoadedPlaceholder(signal, loadingView));
        } else if (!(signal instanceof Error)) {
            if (!(signal instanceof Loaded)) {
                throw new NoWhenBranchMatchedException();
            }
            CharSequence text = (CharSequence) ((Loaded) signal).value;
            state = StateUtils.merge(ViewBindings.textBinding(text),
                    (text == null || text.length() == 0) && goneWhenEmpty ? ViewBindings.visibility(View.GONE) : null);
        } else {
            state = ViewBindings.backgroundOf(ImageBindings.notLoadedPlaceholder(signal, errorView));
        }
        // setText passes a null property, leaving state alone.
        return StateUtils.merge(base, state);
    }

    public TextStateMapper(ViewProperty property, View loadingView, View errorView, boolean goneWhenEmpty) {
        super(1);
        this.property = property;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.goneWhenEmpty = goneWhenEmpty;
    }
}
