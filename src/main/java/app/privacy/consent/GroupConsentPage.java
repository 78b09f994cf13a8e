/*
 * Wraps one privacy group as a wizard node: an optional pre-screen from the group's
 * preScreenHandler, then its GroupConsentScreen. The node reports itself unavailable whenever the
 * group's toSkipHandler returns true.
 */
package app.privacy.consent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.info.PrivacyGroup;
import app.kit.android.setup.Screen;
import app.kit.android.setup.ScreenGroup;
import app.kit.android.setup.ScreenNode;

public final class GroupConsentPage extends ScreenGroup {

    public final PrivacyGroup group;

    public GroupConsentPage(PrivacyGroup group) {
        this.group = group;
    }

    @Override
    public boolean isAvailable() {
        return !(Boolean) group.toSkipHandler.invoke();
    }

    @NonNull
    @Override
    public List<ScreenNode> getChildren() {
        // Capacity two covers at most the pre-screen and the group screen.
        List arrayList = new ArrayList(2);
        Screen preScreen = (Screen) group.preScreenHandler.invoke();
        if (preScreen != null) {
            arrayList.add(preScreen);
        }
        arrayList.add(new GroupConsentScreen(group));
        return arrayList;
    }
}
