package app.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Replaces a null value with the default value of the owning {@link PrefDelegate}
 */
public final class DefaultValueMapper extends Lambda implements Function1 {

    public final PrefDelegate.UnsafeMutableInitializer initializer;

    @Override
    public final Object invoke(Object value) {
        // The default is read from the owner at each call; with defaultValue 5, null gives 5 and 7
        // stays 7.
        return value == null ? initializer.owner.defaultValue : value;
    }

    public DefaultValueMapper(PrefDelegate.UnsafeMutableInitializer initializer) {
        super(1);
        this.initializer = initializer;
    }

}
