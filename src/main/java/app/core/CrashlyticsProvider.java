/*
 * Singleton two-argument lambda that CrashlyticsSetup maps over the analytics observable. It
 * ignores the FirebaseAnalytics value it receives and fetches the FirebaseCrashlytics component
 * from the default FirebaseApp, so Crashlytics is looked up only after analytics has produced a
 * value.
 */
package app.core;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CrashlyticsProvider extends Lambda<FirebaseCrashlytics> implements Function2<WorkContext, FirebaseAnalytics, FirebaseCrashlytics> {
    public static final CrashlyticsProvider INSTANCE = new CrashlyticsProvider();

    public CrashlyticsProvider() {
        // Arity 2 matches the receiver-plus-argument Function2 shape.
        super(2);
    }

    @Override
    public FirebaseCrashlytics invoke(WorkContext workContext, FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "it");
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        FirebaseCrashlytics crashlytics = firebaseApp.get(FirebaseCrashlytics.class);
        if (crashlytics != null) {
            return crashlytics;
        }
        // A missing component is reported as NullPointerException rather than returned as null.
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
}
