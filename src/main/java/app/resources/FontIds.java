/*
 * Holds the numeric resource id of a font, assigned at class initialization.
 */
package app.resources;

/** Font resource ids. */
public final class FontIds {

    public static final int roboto_medium;

    static {
        roboto_medium = 2131296256;
    }
}
