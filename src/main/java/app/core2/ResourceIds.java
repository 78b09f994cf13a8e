/*
 * Holds the integer ids of array resources as compile-time constants: the article prefix and word
 * lists and the three handedness labels.
 */
package app.core2;

/**
 * Array resource ids.
 */
public final class ResourceIds {

	public static final int utils_common_articles_prefixes = 2130903044;
	public static final int utils_common_articles_words = 2130903045;

	public static final int handedness_ambidextrous = 2130903040;
	public static final int handedness_left_handed = 2130903041;
	public static final int handedness_right_handed = 2130903042;

}
