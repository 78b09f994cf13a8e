/*
 * A node whose children, screens or nested groups, form one branch of the flow.
 */
package app.kit.android.setup;

import java.util.List;

public abstract class ScreenGroup extends ScreenNode {
  public ScreenGroup() {
    super(null);
  }

  public abstract List<ScreenNode> getChildren();
}
