/*
 * Base for sources that are themselves Loading signals and create a value signal per attribute.
 */
package app.entity;

import app.data.async.Loading;
import app.data.async.Signal;

public abstract class ValueSource<T> extends Loading<T> {
    public abstract Signal<T> createValue(Attribute<T> attr);
}
