/*
 * Sets a consent preference when clicked and refreshes the screen's primary button. Id 0 enables
 * the PreferenceItem and id 1 disables it. Both then call GroupConsentScreen.refreshPrimaryButton
 * with the stored screen and ButtonBarLayout. All three objects are held as Object and cast on
 * each click.
 */
package unnamed;

import android.view.View;

import app.ui.split.ButtonBarLayout;
import app.info.PreferenceItem;
import app.privacy.consent.GroupConsentScreen;

public final class ToggleClickListener implements View.OnClickListener {
    public final Object buttonBar;
    public final Object info;
    public final int variant;
    public final Object groupConsentScreen;

    public ToggleClickListener(int id, Object groupConsentScreen, Object info, Object buttonBar) {
        this.variant = id;
        this.groupConsentScreen = groupConsentScreen;
        this.info = info;
        this.buttonBar = buttonBar;
    }

    @Override
    public final void onClick(final View it) {
        int i = this.variant;
        if (i == 0) {
            ((PreferenceItem) this.info).getEnabled().setValue(Boolean.TRUE);
            // Runs after setValue, so the button is refreshed against the new enabled value.
            GroupConsentScreen.refreshPrimaryButton((GroupConsentScreen) this.groupConsentScreen, (ButtonBarLayout) this.buttonBar);
        } else if (i == 1) {
            ((PreferenceItem) this.info).getEnabled().setValue(Boolean.FALSE);
            GroupConsentScreen.refreshPrimaryButton((GroupConsentScreen) this.groupConsentScreen, (ButtonBarLayout) this.buttonBar);
        } else {
            // Other ids throw NullPointerException.
            throw null;
        }
    }
}
