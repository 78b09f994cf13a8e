/*
 * Two int constants; roboto_slab_regular gets its value in the static block.
 */
package app.kit.android.setup;

public final class FontIds {
  public static final int roboto_medium = 2131296256;

  public static final int roboto_slab_regular;

  static {
    roboto_slab_regular = 2131296257;
  }
}
