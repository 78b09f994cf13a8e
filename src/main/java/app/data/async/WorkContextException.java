/*
 * Unchecked exception that carries a WorkContext and the not-loaded data. It sets no message, so
 * getMessage returns null.
 */
package app.data.async;

public final class WorkContextException extends RuntimeException {

    public final WorkContext workContext;
    public final NotLoaded<?> data;

    public WorkContextException(WorkContext workContext, NotLoaded<?> data) {
        this.workContext = workContext;
        this.data = data;
    }
}
