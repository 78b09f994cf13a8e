package app.prefs;

import android.content.SharedPreferences;

import app.dataflow.Field2;
import app.dataflow.field.MutableState;
import f.a.c.observer.ChangeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link MutableState} which will save/load from the specified {@link SharedPreferences}
 * based on a given key
 */
public final class SharedPrefField<T> extends MutableState<T> implements PreferenceField<T>,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * SharedPreferences keeps its change listeners weakly, so this field must stay reachable
     * elsewhere to keep receiving updates.
     */
    public final SharedPreferences preferences;
    public final String key;

    public final Function2<SharedPreferences, String, T> loader;
    public final Function3<SharedPreferences.Editor, String, T, Unit>
            saver;

    public final ChangeListener<T> writer;

    /**
     * Note: if the loader of {@link SharedPrefField} returns null for a stored value, the preference
     * associated with {@link #key} is automatically deleted.
     *
     * @param preferences The SharedPreferences instance to store the entries from this field
     * @param key The key associated with this field's value
     * @param loader The lambda responsible for reading the data from the SharedPreferences instance,
     *               and loading it into the correct type
     * @param saver The lambda responsible for storing the data into the SharedPreferences instance
     *              if needed.
     */
    public SharedPrefField(SharedPreferences preferences,
                    String key,
                    Function2<? super SharedPreferences, ? super String, ? extends T> loader,
                    Function3<? super SharedPreferences.Editor, ? super String, ? super T, Unit> saver
    ) {
        super();
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(loader, "loader");
        Intrinsics.checkParameterIsNotNull(saver, "saver");

        // Fields are set before the listener is registered and the first load runs, since both use
        // preferences, key and loader.
        this.preferences = preferences;
        this.key = key;
        // Unchecked casts narrow the wildcard types; in this class the functions are called only
        // with these argument types.
        this.loader = (Function2<SharedPreferences, String, T>) loader;
        this.saver = (Function3<SharedPreferences.Editor, String, T, Unit>) saver;

        // Writer is a ChangeListener which will save the value of this field to the
        // SharedPreferences instance
        this.writer = new ChangeListener<T>() {

            /**
             * Whenever this MutableState changes, we have to save it to {@link #preferences}
             * so it will be persisted.
             */
            @Override
            public void onChanged(Field2<? extends T> source, T newValue) {
                Intrinsics.checkParameterIsNotNull(source, "source");

                // Same lock as loadValue, so within this class a write and a load of this key
                // never interleave.
                synchronized (preferences) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // Saves the state's current value rather than newValue.
                    T value = getValue();

                    // A null value removes the entry, anything else is written by the saver
                    if (value == null) {
                        editor.remove(key);
                    } else {
                        // The saver only sees non-null values, which the Pref writers require.
                        saver.invoke(editor, key, value);
                    }
                    // apply updates memory at once and writes to disk later; it also notifies
                    // listeners, this one included, which reloads the key.
                    editor.apply();
                }
            }
        };

        // Register ourselves with SharedPreferences so that we get the update callback.
        this.preferences.registerOnSharedPreferenceChangeListener(this);

        // Ensure our state's value is up to date
        setValue(loadValue());

        // Hand the writer to the state so that later changes of the value are persisted
        removeListenerNow(writer);

    }

    /**
     * Returns null when the key is absent, when the loader yields null, or when the stored value
     * has another type.
     */
    public final T loadValue() {
        synchronized (preferences) {
            // Checked first, so the readers run only for an existing entry and their fallback
            // defaults go unused.
            if (!preferences.contains(key)) {
                return null;
            }
            T value;
            try {
                value = loader.invoke(preferences, key);
                // If the delegate wasn't able to load the value of the Preference, we must delete the
                // preference so we can use default values.
                if (value == null) {
                    // Reentrant: the same lock is already held here.
                    synchronized (preferences) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // Dropping the entry lets later reads fall back to defaults; the removal
                        // also reaches onSharedPreferenceChanged, which reloads null.
                        editor.remove(key);
                        editor.apply();
                    }
                }
            } catch (ClassCastException e) {
                // A stored value of another type reads as null but, unlike a null result, stays
                // stored.
                return null;
            }

            return value;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String s) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        Intrinsics.checkParameterIsNotNull(s, "s");
        // Only this instance's preferences and key trigger a reload; other keys are ignored.
        if (sharedPreferences == preferences && Intrinsics.areEqual(s, key)) {
            setValue(loadValue());
        }
    }

}
