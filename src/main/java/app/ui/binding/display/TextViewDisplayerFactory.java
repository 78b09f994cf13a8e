/*
 * Builds a ViewAttributeDisplayer for a TextView that is already at hand. The view is wrapped in
 * an already initialized lazy, so the displayer's setText and clearing branch act at once. The
 * view property comes from a new call to propertyFactory on each invoke, and a TextConfigSetter
 * built from this factory serves as the applier.
 */
package app.ui.binding.display;

import android.widget.TextView;

import view.binding.ViewProperty;
import kotlin.InitializedLazyImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextViewDisplayerFactory extends Lambda<ViewAttributeDisplayer<CharSequence, TextView>> implements Function0<ViewAttributeDisplayer<CharSequence, TextView>> {
    public final Function0 propertyFactory;
    public final boolean enabled;
    public final TextView view;

    @Override
    public ViewAttributeDisplayer<CharSequence, TextView> invoke() {

        return new ViewAttributeDisplayer<>(new InitializedLazyImpl<>(view), (ViewProperty) propertyFactory.invoke(), new TextConfigSetter(this));
    }

    public TextViewDisplayerFactory(TextView view, Function0 propertyFactory, boolean enabled) {
        super(0);
        this.view = view;
        this.propertyFactory = propertyFactory;
        this.enabled = enabled;
    }
}
