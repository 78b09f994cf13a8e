package app.startup;

import android.content.Context;

/**
 * The app's one-time setup with the application context, run in the background at startup
 * (app.base2.BaseApplication.onCreate).
 */
public final class ContextInitializer {
    private ContextInitializer() {
    }

    public static void initialize(Context context) {
        // Nothing in the app needs setting up here: threetenbp's time-zone rules come from its jar.
    }
}
