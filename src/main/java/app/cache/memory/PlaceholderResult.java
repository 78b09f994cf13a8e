/*
 * Error signal that still carries a value for ImageFadeUpdater to show; only the value argument is
 * stored.
 */
package app.cache.memory;

import app.data.async.Error;

public final class PlaceholderResult<T> extends Error<T> {
    public final T value;

    public PlaceholderResult(Object value, String message, String errorMessage, kotlin.jvm.functions.Function0 action, int i) {
        super(null, null, null);
        int i2 = i & 2;
        int i3 = i & 4;
        int i4 = i & 8;
        this.value = (T) value;
    }
}
