/*
 * Supplies one GroupConsentPage per privacy group, built fresh on each getChildren call in the
 * set's iteration order. isAvailable simply reports the enabled flag.
 */
package app.privacy.consent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.info.PrivacyGroup;
import app.info.PrivacySettingsManager;
import app.kit.android.setup.ScreenGroup;
import app.kit.android.setup.ScreenNode;

public final class ConsentGroupsSource extends ScreenGroup {

    /**
     * Starts true; ConsentClickListener sets it false when the user agrees to everything and true
     * when the user asks for more options.
     */
    public boolean enabled = true;

    @Override
    public List<ScreenNode> getChildren() {
        PrivacySettingsManager instance = PrivacySettingsManager.instance;
        Set<PrivacyGroup> groups = instance.getPrivacyGroups();
        List<ScreenNode> nodes = new ArrayList<>(groups.size());
        for (PrivacyGroup group : groups) {
            nodes.add(new GroupConsentPage(group));
        }
        return nodes;
    }

    @Override
    public boolean isAvailable() {
        return enabled;
    }
}
