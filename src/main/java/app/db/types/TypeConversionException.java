package app.db.types;

import p3.u.c.j;

/**
 * Checked; the fromDatabase paths rethrow it undeclared instead of wrapping it.
 */
public final class TypeConversionException extends Exception {
    public TypeConversionException() {
    }

    public TypeConversionException(String str) {
        super(str);
        j.f(str, "message");
    }

    public TypeConversionException(String str, Throwable th) {
        super(str, th);
        j.f(str, "message");
        j.f(th, "cause");
    }
}
