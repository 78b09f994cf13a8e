/*
 * Adds only constructors, and the capacity one hands its size hint to MultiMap.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.Locale;

import app.collect.MultiMap;

/**
 * Multimap from locales to values.
 */
public final class LocaleMap<T> extends MultiMap<Locale, T> {

	public LocaleMap() {}

	public LocaleMap(int capacity) {
		super(capacity);
	}

}
