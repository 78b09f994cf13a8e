// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common), a service that is not rebuilt.
// It keeps the default app and hands out the stand-in components.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseApp {
    static FirebaseApp defaultApp;

    final Context context;

    FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Creates the default app without any options, whereas Firebase reads its options from
     * resources and returns null when none are found.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public <T> T get(Class<T> component) {
        if (component == FirebaseCrashlytics.class) {
            return component.cast(FirebaseCrashlytics.instance);
        }
        if (component == FirebaseAnalytics.class) {
            return component.cast(FirebaseAnalytics.getInstance(context));
        }
        return null;
    }
}
