/*
 * Orders the consent flow as the consent screen followed by the group pages. One new
 * ConsentGroupsSource is shared by both, so the screen's buttons can switch those pages on or off.
 */
package app.privacy.consent;

import java.util.Arrays;
import java.util.List;

import app.kit.android.setup.ScreenGroup;
import app.kit.android.setup.ScreenNode;

public final class ConsentPagesProvider extends ScreenGroup {

    @Override
    public List<ScreenNode> getChildren() {
        ConsentGroupsSource list = new ConsentGroupsSource();
        return Arrays.<ScreenNode>asList(new ConsentScreen(list), list);
    }
}
