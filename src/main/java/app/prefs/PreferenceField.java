package app.prefs;

import app.dataflow.MutableField;

/**
 * A {@link MutableField} for a field that represents a single value in the
 * {@link android.content.SharedPreferences}
 */
public interface PreferenceField<T> extends MutableField<T> {

}
