/*
 * Holds one int that is assigned in a static block, so readers load it at run time rather than
 * inlining it.
 */
package app.resources2;

public final class PlayerStrings {
    public static final int ayp_youtube_player;

    static {
        ayp_youtube_player = 0x7f110000;
    }
}
