/*
 * Unchecked exception for entity parsing failures; the constructors without a message use a fixed
 * default message.
 */
package entity.map.parse;

public class EntityParseException extends RuntimeException {

    public EntityParseException() {
        super("Unable to parse entity!");
    }

    public EntityParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public EntityParseException(Throwable cause) {
        this();

        initCause(cause);
    }

}
