package s3.a.a.z;

/**
 * Exception type of this package; both constructors pass straight to the superclass.
 */
public class g extends s3.a.a.b {
    public g(String message) {
        super(message);
    }

    public g(String message, Throwable cause) {
        super(message, cause);
    }
}
