package app.prefs;

import app.lib.dataflow.Field;
import app.lib.dataflow.MutableField;

/**
 * A field backed by a preference, exposing both the raw preference field and a mutable view of it
 */
public interface FlowProvider<T> extends Field<T> {

    MutableField<T> getUnsafeMutable();

    /**
     * The underlying preference field, which may hold null when no entry is stored.
     */
    PreferenceField<T> getRawValue();
}
