/*
 * Declares how a value of an attribute's type T is loaded for an entity from a remote string. It
 * reports a missing value and a rejected value with two checked exceptions.
 */
package app.entity;

public interface AttributeLoader {

    <T> T load(
            Entity entity, AttributeTypeMetadata<T> attribute,
            String remote) throws NotFoundException, ValidationException;

    /**
     * Can be built with or without a message, while ValidationException's only constructor takes
     * one.
     */
    final class NotFoundException extends Exception {
        public NotFoundException(String message) {
            super(message);
        }

        public NotFoundException() {
        }
    }

    final class ValidationException extends Exception {
        public ValidationException(String message) {
            super(message);
        }
    }
}
