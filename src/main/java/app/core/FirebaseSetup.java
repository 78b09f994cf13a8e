/*
 * Builds the analytics instance that AnalyticsApplication uses as the body of its analytics task;
 * the work context argument is not used.
 */
package app.core;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.async.WorkContext;
import app.base2.BaseApplication;
import com.google.firebase.FirebaseApp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Initializes the default Firebase app if needed and returns the analytics instance */
public final class FirebaseSetup extends Lambda<FirebaseAnalytics> implements Function1<WorkContext, FirebaseAnalytics> {
	public final BaseApplication baseApplication;

	@Override
	public FirebaseAnalytics invoke(WorkContext context) {
		BaseApplication application = baseApplication;
		// The default app is set up before the analytics instance is requested, so that call finds
		// it ready.
		FirebaseApp.initializeApp(application);
		return FirebaseAnalytics.getInstance(baseApplication);
	}

	public FirebaseSetup(BaseApplication baseApplication) {
		super(1);
		this.baseApplication = baseApplication;
	}
}
