/*
 * Checked exception that carries another Throwable as its cause.
 */
package app.ui.util;

public class WrappedException extends Exception {

    public WrappedException(Throwable throwable, ErrorContext errorContext) {
        super(throwable);
    }
}
