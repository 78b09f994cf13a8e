/*
 * Base of all setup flow nodes; a node is available unless a subclass overrides isAvailable.
 */
package app.kit.android.setup;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScreenNode {
  public ScreenNode(DefaultConstructorMarker marker) {
  }

  public ScreenNode() {
  }

  public boolean isAvailable() {
    return true;
  }
}
