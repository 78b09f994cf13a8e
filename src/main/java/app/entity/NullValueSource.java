/*
 * Singleton value source that returns LoadIfNeededLoader.INSTANCE for every attribute.
 */
package app.entity;

import app.data.async.Signal;

public final class NullValueSource extends ValueSource {
    public static final NullValueSource INSTANCE = new NullValueSource();

    @Override
    public Signal createValue(Attribute attr) {
        return LoadIfNeededLoader.INSTANCE;
    }
}
