package app.core;

/**
 * Set when the app was opened by the screenshot grabber (MainScreenBase.handleIntent), which shows
 * demo screens with fixed data.
 */
public final class ScreenshotMode {
    public static boolean enabled;

    private ScreenshotMode() {
    }
}
