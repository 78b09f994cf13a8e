package app.ui.info;

import app.base2.ApplicationModule;
import app.base2.BaseApplication;

/**
 * The application module of the app's info screens (about, help, tutorial). The about panel
 * offers the tutorial only once this module is registered with the application.
 */
public final class InfoModule extends ApplicationModule {
    public static InfoModule instance;

    public InfoModule(BaseApplication app) {
        super(app);
        instance = this;
    }
}
