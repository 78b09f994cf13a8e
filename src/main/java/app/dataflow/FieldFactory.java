/*
 * Builds writable fields as ObservableField instances, either over an existing field or from a
 * starting value.
 */
package app.dataflow;

import app.dataflow.field.ObservableField;

public final class FieldFactory {
    public static final <T> WritableField<T> wrapField(Field2<? extends T> field) {
        return new ObservableField<T>((Field2<T>) field);
    }

    public static final <T> WritableField<T> wrapValue(T value) {
        return new ObservableField<T>(value);
    }
}
