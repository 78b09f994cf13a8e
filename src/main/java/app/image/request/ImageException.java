/*
 * Checked exception for failures in image loading and transformation, with an optional message or
 * underlying cause.
 */
package app.image.request;

public class ImageException extends Exception {
    public ImageException() {
    }

    public ImageException(String message) {
        super(message);
    }

    public ImageException(Throwable cause) {
        super(cause);
    }
}
