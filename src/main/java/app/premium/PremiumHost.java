/*
 * Contract for an unlock source: reports its premium status and accepts an activity to attach.
 */
package app.premium;

import android.app.Activity;

public interface PremiumHost {
	PremiumStatus getPremiumState();
	void attachActivity(Activity activity);
}
