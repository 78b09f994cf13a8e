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
     * is off. Recording also needs collection enabled (analyticsEnabled) and a Crashlytics instance.
     */
    public static void reportException(final Throwable throwable) {
        ErrorReporter reporter = instance;
        if (reporter != null) {
            // Throws ClassCastException if the registered instance is any other subclass.
            CrashlyticsSetup setup = (CrashlyticsSetup) reporter;
            throwable.printStackTrace();
            if (setup.analyticsEnabled) {
                FirebaseCrashlytics crashReporter = setup.crashlyticsObservable.valueOrNull();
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

    /** Same as {@link #reportException(Throwable)}. */
    public static void report(final Throwable throwable) {
        reportException(throwable);
    }

    public static final Companion Companion = new Companion();

    /** Kotlin-style access to the static reporting entry point. */
    public static final class Companion {
        private Companion() {
        }

        public void reportException(final Throwable throwable) {
            ErrorReporter.reportException(throwable);
        }
    }
}
