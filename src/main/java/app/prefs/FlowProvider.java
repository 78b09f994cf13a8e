package app.prefs;

import app.dataflow.Field2;
import app.dataflow.MutableField;

/**
 * A field backed by a preference, exposing both the raw preference field and a mutable view of it
 */
public interface FlowProvider<T> extends Field2<T> {

    MutableField<T> getUnsafeMutable();

    /**
     * The underlying preference field, which may hold null when no entry is stored.
     */
    PreferenceField<T> getRawValue();

    /**
     * The underlying preference field under the name most callers use (= getRawValue()).
     */
    default PreferenceField<T> getRawField() {
        return getRawValue();
    }
}
