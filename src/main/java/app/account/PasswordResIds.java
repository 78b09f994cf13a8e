/*
 * Holds six fixed int constants that are looked up by name. password_strengths is set in the
 * static initializer and the others are set inline.
 */
package app.account;

public final class PasswordResIds {
	public static final int password_strengths;
	public static final int utils_common_articles_prefixes = 2130903044;
	public static final int utils_common_articles_words = 2130903045;
	public static final int handedness_ambidextrous = 2130903040;
	public static final int handedness_left_handed = 2130903041;
	public static final int handedness_right_handed = 2130903042;

	static {
		password_strengths = 2130903043;
	}
}
