/*
 * Base for keyed bindings: bind receives the binding being replaced, and unbind receives the one
 * replacing it.
 */
package view.binding;

import android.view.View;

public abstract class BindingState<V extends View> extends ViewProperty<V> {
    public BindingState() {
        super(null);
    }

    public abstract void bind(V view, BindingState<?> previous);
    public abstract  Object getKey();
    public abstract void unbind(V view, BindingState<?> next);

}
