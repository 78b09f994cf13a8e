/*
 * An Observable that also exposes a retry() operation that takes no arguments.
 */
package app.data.async;

public interface Retryable<T> extends Observable<T> {

    void retry();
}
