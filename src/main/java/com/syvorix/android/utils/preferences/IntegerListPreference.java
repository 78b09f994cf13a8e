/*
 * Stores a list preference's string value as an int and converts it back to a string on read.
 */
package com.syvorix.android.utils.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * Simple extension of {@link ListPreference} that persists its value as an integer
 */
public final class IntegerListPreference extends ListPreference {
    public IntegerListPreference(Context context) {
        super(context);
    }

    public IntegerListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegerListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IntegerListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getPersistedString(String defaultReturnValue) {
        // A null default reads as 0, and a stored 15 comes back as "15"; a default that is not an
        // integer throws NumberFormatException.
        return String.valueOf(getPersistedInt(defaultReturnValue != null ? Integer.parseInt(defaultReturnValue) : 0));
    }

    @Override
    public boolean persistString(String value) {
        // Each entry value must parse as an int; for example, "15" is stored as 15.
        return persistInt(Integer.parseInt(value));
    }
}
