package app.json;

public final class JsonException extends RuntimeException {

    // Form used with defaulted arguments; the cause is not kept
    public JsonException(String msg, Throwable cause, int defaultMask) {
        super(msg, null);
    }

    /**
     * Unlike the masked form above, this one keeps the cause.
     */
    public JsonException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonException(String msg) {
        super(msg);
    }
}
