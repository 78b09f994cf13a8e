package app.core;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.async.WorkContext;
import app.base2.BaseApplication;
import f.f.d.e;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Initializes the default Firebase app if needed and returns the analytics instance */
public final class FirebaseSetup extends Lambda implements Function1<WorkContext, FirebaseAnalytics> {
	public final BaseApplication baseApplication;

	@Override
	public FirebaseAnalytics invoke(WorkContext context) {
		BaseApplication application = baseApplication;
		// The check and the creation happen under one lock, so concurrent calls can't both create
		// the "[DEFAULT]" app.
		synchronized (f.f.d.c.i) {
			if (f.f.d.c.k.containsKey("[DEFAULT]")) {
				f.f.d.c.b();
			} else {
				e options = e.a(application);
				// Missing options only log a warning, and getInstance below is still called.
				if (options == null) {
					Log.w("FirebaseApp",
							"Default FirebaseApp failed to initialize because no default options were found. This usually means that com.google.gms:google-services was not applied to your gradle project.");
				} else {
					f.f.d.c.e(application, options);
				}
			}
		}
		return FirebaseAnalytics.getInstance(baseApplication);
	}

	public FirebaseSetup(BaseApplication baseApplication) {
		super(1);
		this.baseApplication = baseApplication;
	}
}
