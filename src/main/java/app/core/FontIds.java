/*
 * Holds the integer resource identifiers of two fonts.
 */
package app.core;

public final class FontIds {
	public static final int roboto_medium;
	public static final int roboto_slab_regular = 2131296257;

	static {
		roboto_medium = 2131296256;
	}
}
