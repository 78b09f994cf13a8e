package app.kit.android.setup;

import p3.u.c.f_2;

public abstract class ScreenNode {
  public ScreenNode(f_2 marker) {
  }

  public ScreenNode() {
  }

  /**
   * Returning false makes findNextIndex skip this node and everything inside it.
   */
  public boolean isAvailable() {
    return true;
  }
}
