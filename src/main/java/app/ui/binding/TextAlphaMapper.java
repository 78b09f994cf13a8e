/*
 * Maps each signal of a text observable to a TextView state, merged onto a fixed base state such
 * as the readiness alpha from setTextAnimatingAlphaWithDefaults. Loading adds nothing and Error
 * adds the static error placeholder as background. Loaded adds the text and, when animate is set
 * and the text is null or empty, visibility GONE. Other signal types throw.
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

/** Adds the error placeholder or the loaded text to a base state. */
public final class TextAlphaMapper extends Lambda<ViewProperty<? super TextView>>
        implements Function1<Signal<? extends CharSequence>, ViewProperty<? super TextView>> {
    public final ViewProperty baseState;
    public final View view;
    public final boolean animate;

    @Override
    public ViewProperty<? super TextView> invoke(Signal<? extends CharSequence> signal) {
        ViewProperty base = baseState;
        ViewProperty state = null;
        if (signal instanceof Loading) {
            // Nothing besides the base state while loading
        } else if (signal instanceof Error) {
            state = ViewBindings.backgroundOf(ImageBindings.notLoadedPlaceholder(signal, view));
        } else {
            if (!(signal instanceof Loaded)) {
                throw new NoWhenBranchMatchedException();
            }
            CharSequence text = (CharSequence) ((Loaded) signal).value;
            ViewProperty textProperty = ViewBindings.textBinding(text);
            // Example: Loaded "" with animate true gives text "" plus GONE; with animate false it
            // gives only the text.
            if ((text == null || text.length() == 0) && animate) {
                state = ViewBindings.visibility(View.GONE);
            }
            state = StateUtils.merge(textProperty, state);
        }
        // In the loading case state is null, so only the base state remains.
        return StateUtils.merge(base, state);
    }

    public TextAlphaMapper(ViewProperty baseState, View view, boolean animate) {
        super(1);
        this.baseState = baseState;
        this.view = view;
        this.animate = animate;
    }
}
