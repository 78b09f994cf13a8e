/*
 * Opens a setting's extra information on click by invoking the setting's moreInfo function with
 * the setup activity kept for that call.
 */
package app.privacy.consent;

import android.view.View;

import app.info.PreferenceItem;
import app.kit.android.setup.SetupActivity2;

public final class MoreInfoClickListener implements View.OnClickListener {

    public final PreferenceItem item;

    public final SetupActivity2 activity;

    public MoreInfoClickListener(PreferenceItem item, SetupActivity2 activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        item.moreInfo.invoke(activity);
    }
}
