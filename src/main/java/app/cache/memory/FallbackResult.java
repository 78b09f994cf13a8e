/*
 * Loading signal that also carries a value, which ImageFadeUpdater shows.
 */
package app.cache.memory;

import app.data.async.Loading;

public final class FallbackResult<T> extends Loading<T> {
    public final T value;

    public FallbackResult(T value) {
        this.value = value;
    }
}
