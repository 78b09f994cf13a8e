/*
 * A leaf step of the setup flow. Subclasses build its view, and by default going back asks the
 * activity for the previous available screen.
 */
package app.kit.android.setup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class Screen extends ScreenNode {
  public Screen() {
    super(null);
  }

  public abstract View createView(SetupActivity2 activity);

  public void goBack(SetupActivity2 activity) {
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    activity.showPrevious();
  }
}
