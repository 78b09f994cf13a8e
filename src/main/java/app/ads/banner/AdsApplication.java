/*
 * Single-instance module whose static instance and initialized flag let loadAd set up the ads SDK
 * once, under a lock on this object; a second construction throws.
 */
package app.ads.banner;

import app.base2.ApplicationModule;
import app.base2.BaseApplication;

public final class AdsApplication extends ApplicationModule {
	public static AdsApplication instance;

	public boolean initialized;

	public AdsApplication(BaseApplication baseApplication) {
		super(baseApplication);
		if (instance != null) {
			throw new IllegalStateException("Application interfaces must be single-instance!");
		}
		instance = this;
	}
}
