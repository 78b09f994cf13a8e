/*
 * Holds static setDisplayer and clearDisplayer entry points that take a raw Displayer.
 */
package app.entity.display2;

public final class DisplayerUtils {
    public static void setDisplayer(Displayer v) {
    }

    public static void clearDisplayer(Displayer v) {
    }


}
