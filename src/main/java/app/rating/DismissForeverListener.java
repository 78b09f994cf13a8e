/*
 * Click handler that stores true in the has-rated preference; after that ShouldRateCondition
 * yields false whatever the counter holds.
 */
package app.rating;

import android.view.View;

import app.core.AppPreferences;

public final class DismissForeverListener implements View.OnClickListener {
    public static final DismissForeverListener INSTANCE = new DismissForeverListener();

    @Override
    public void onClick(View v) {
        AppPreferences preferences = AppPreferences.INSTANCE;
        AppPreferences.hasRatedAppPref.getRawField().setValue(Boolean.TRUE);
    }
}
