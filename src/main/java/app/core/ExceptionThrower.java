/*
 * Defers an exception until invoke is called: UserDefaults.load builds two of these per call and
 * invokes one only when a check fails. Kind 0 throws AttributeLoader.NotFoundException and kind 1
 * throws AttributeLoader.ValidationException, each carrying the text of its MissingDefaultMessage.
 */
package app.core;

import app.entity.AttributeLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExceptionThrower extends Lambda implements Function0 {
    public final int kind;
    /**
     * Must be a MissingDefaultMessage, because invoke casts it; its string is built only at that
     * point.
     */
    public final Object message;

    @Override
    public final Object invoke() {
        try {
            int i = this.kind;
            if (i != 0) {
                if (i != 1) {
                    throw null;
                }
                throw new AttributeLoader.ValidationException(((MissingDefaultMessage) this.message).invoke());
            }
            throw new AttributeLoader.NotFoundException(((MissingDefaultMessage) this.message).invoke());
        } catch (Throwable thrown) {
            // Passes the exception on unchanged, so callers receive the checked exception types
            // even though invoke declares none.
            throw rethrow(thrown);
        }
    }

    public ExceptionThrower(int kind, Object message) {
        super(0);
        this.kind = kind;
        this.message = message;
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
