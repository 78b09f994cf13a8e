/*
 * Holds two fixed int constants; one is assigned in a static initializer, the other inline.
 */
package app.account;

public final class FontResIds {
	public static final int roboto_medium = 2131296256;
	public static final int roboto_slab_regular;

	static {
		roboto_slab_regular = 2131296257;
	}
}
