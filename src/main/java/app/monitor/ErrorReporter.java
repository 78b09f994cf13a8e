package app.monitor;

import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.core.CrashlyticsSetup;
import com.google.firebase.crashlytics.FirebaseCrashlytics;


/**
 * Single registered reporter. The constructor stores it in the static instance and throws if one
 * already exists.
 */
public abstract class ErrorReporter extends ApplicationModule {
    /**
     * Does nothing until a reporter is constructed. The stack trace is printed even when reporting
     * is off. Queuing also needs reportingEnabled and a non-null crash reporter from the host.
     */
    public static void reportException2(final Throwable throwable) {
        ErrorReporter reporter = instance;
        if (reporter != null) {
            // Throws ClassCastException if the registered instance is any other subclass.
            CrashlyticsSetup setup = (CrashlyticsSetup) reporter;
            throwable.printStackTrace();
            if (setup.reportingEnabled) {
                FirebaseCrashlytics crashReporter = setup.host.getCrashReporter();
                if (crashReporter != null) {
                    crashReporter.recordException(throwable);
                }
            }
        }
    }

    public ErrorReporter(BaseApplication app) {
        super(app);
        // The check runs before assignment, so a failed second construction leaves the first
        // instance registered.
        if (instance != null) {
            throw new IllegalStateException("" +
                    "Application interfaces must be single-instance!"
            );
        }
        instance = this;
    }

    public static ErrorReporter instance;
}
