/*
 * Function object that binds a text observable to a TextView, taking its flag from a
 * TextViewDisplayerFactory.
 */
package app.ui.binding.display;

import android.widget.TextView;

import app.data.async.Observable;
import app.ui.binding.ImageBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextConfigSetter extends Lambda<Unit> implements Function2<TextView, Observable<? extends CharSequence>, Unit> {
    public final TextViewDisplayerFactory config;

    @Override
    public Unit invoke(TextView view, Observable<? extends CharSequence> text) {
        // config.enabled is read on each invoke, not at construction, and becomes setText's
        // fadeIn.
        ImageBindings.setText(view, text, config.enabled);
        return Unit.INSTANCE;
    }

    public TextConfigSetter(TextViewDisplayerFactory config) {
        super(2);
        this.config = config;
    }
}
