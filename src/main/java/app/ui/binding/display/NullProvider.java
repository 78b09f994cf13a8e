/*
 * A zero-argument function that returns null, kept as one shared instance.
 */
package app.ui.binding.display;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullProvider extends Lambda implements Function0 {
    public static final NullProvider INSTANCE = new NullProvider();

    public NullProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
