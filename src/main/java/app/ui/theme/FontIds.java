package app.ui.theme;

/**
 * Font resource ids of the design module.
 */
public final class FontIds {
  /**
   * Must equal the resource id assigned to this font; a mismatched value loads a different
   * resource.
   */
  public static final int roboto_medium = 2131296256;
}
