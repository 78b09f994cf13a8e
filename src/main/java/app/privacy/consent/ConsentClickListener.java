/*
 * Handles the two buttons of ConsentScreen: it decides whether the per-group consent pages that
 * follow are offered, then advances the wizard. Both fields are plain Objects cast on each click,
 * so screen must be a ConsentScreen and activity a SetupActivity2.
 */
package app.privacy.consent;

import android.view.View;

import java.util.Collections;

import app.info.PreferenceItem;
import app.info.PrivacySettingsManager;
import app.kit.android.setup.SetupActivity2;

public final class ConsentClickListener implements View.OnClickListener {

    public final Object screen;
    public final Object activity;
    public final int index;

    public ConsentClickListener(int index, Object screen, Object activity) {
        this.index = index;
        this.screen = screen;
        this.activity = activity;
    }

    // 0 agrees to every setting and skips the groups, 1 opens the groups
    @Override
    public final void onClick(View view) {
        int index = this.index;
        if (index == 0) {
            PrivacySettingsManager manager = PrivacySettingsManager.instance;
            // Every known setting is switched on here, since the pages where settings could be
            // chosen one by one are about to be turned off.
            for (PreferenceItem pref : Collections.unmodifiableSet(manager.settings)) {
                pref.getEnabled().setValue(Boolean.TRUE);
            }
            ((ConsentScreen) screen).groups.enabled = false;
            ((SetupActivity2) activity).showNext();
        } else if (index == 1) {
            ((ConsentScreen) screen).groups.enabled = true;
            ((SetupActivity2) activity).showNext();
        } else {
            throw null;
        }
    }
}
