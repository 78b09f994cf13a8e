/*
 * Singleton value source whose createValue ignores the attribute and returns
 * FakeValueLoader.INSTANCE.
 */
package app.entity;

import app.data.async.Signal;

public final class DefaultValueSource extends ValueSource {
    public static final DefaultValueSource INSTANCE = new DefaultValueSource();

    @Override
    public Signal createValue(Attribute attr) {
        return FakeValueLoader.INSTANCE;
    }
}
