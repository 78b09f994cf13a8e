/*
 * Finds the RelatedApp constant whose package name equals the running application's own package
 * name. RelatedApp.currentApp wraps it in a lazy value, so the scan runs on first read and its
 * result is kept.
 */
package app.ui.explore;

import android.app.Application;

import app.base2.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurrentAppLookup extends Lambda<RelatedApp> implements Function0<RelatedApp> {
	public static final CurrentAppLookup INSTANCE = new CurrentAppLookup();

	public CurrentAppLookup() {
		super(0);
	}

	@Override
	public RelatedApp invoke() {
		Application application = BaseApplication.getInstance();
		Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
		String packageName = application.getPackageName();
		RelatedApp[] apps = RelatedApp.values();
		RelatedApp current = null;
		int i = 0;
		boolean found = false;
		while (true) {
			if (i >= apps.length) {
				break;
			}
			RelatedApp app = apps[i];
			if (Intrinsics.areEqual(app.packageName, packageName)) {
				// A second match clears the result, so duplicate package names end in the same
				// exception as no match.
				if (found) {
					current = null;
					break;
				}
				found = true;
				current = app;
			}
			i++;
		}
		// Thrown both when no constant matches the running package and when two constants do.
		if (current == null) {
			throw new IllegalStateException();
		}
		return current;
	}
}
