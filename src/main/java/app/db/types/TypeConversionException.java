/*
 * Checked exception raised when a value cannot be converted to or from the target Java type.
 */
package app.db.types;

import kotlin.jvm.internal.Intrinsics;

public final class TypeConversionException extends Exception {
    public TypeConversionException() {
    }

    public TypeConversionException(String str) {
        super(str);
        Intrinsics.checkParameterIsNotNull(str, "message");
    }

    /**
     * The message and the cause are both checked for null after the super call.
     */
    public TypeConversionException(String str, Throwable th) {
        super(str, th);
        Intrinsics.checkParameterIsNotNull(str, "message");
        Intrinsics.checkParameterIsNotNull(th, "cause");
    }
}
