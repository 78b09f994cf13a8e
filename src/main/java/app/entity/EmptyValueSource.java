/*
 * Singleton value source whose createValue ignores the attribute and returns
 * AttributeLoaderSetter.INSTANCE.
 */
package app.entity;

import app.data.async.Signal;

public final class EmptyValueSource extends ValueSource {
    public static final EmptyValueSource INSTANCE = new EmptyValueSource();

    @Override
    public Signal createValue(Attribute attr) {
        return AttributeLoaderSetter.INSTANCE;
    }
}
