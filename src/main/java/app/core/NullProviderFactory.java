/*
 * Singleton zero-argument lambda that always returns null. Any caller using it as a factory for
 * ImageView view properties gets no property.
 */
package app.core;

import android.widget.ImageView;

import view.binding.ViewProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullProviderFactory extends Lambda<ViewProperty<? super ImageView>> implements Function0<ViewProperty<? super ImageView>> {
    public static final NullProviderFactory INSTANCE = new NullProviderFactory();

    public NullProviderFactory() {
        super(0);
    }

    @Override
    public ViewProperty<? super ImageView> invoke() {
        return null;
    }
}
