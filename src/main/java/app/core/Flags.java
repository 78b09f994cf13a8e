/*
 * Global switch that PosterImageBinder and ThumbnailImageBinder read to decide on blurring.
 */
package app.core;

public final class Flags {
   public static boolean enabled;
}
