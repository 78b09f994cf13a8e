/*
 * An animator listener that sets a view to GONE when its fade ends, but only if the supplied flag
 * getter still reports the view as hidden.
 */
package app.ui.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class HideOnEndListener extends AnimatorListenerAdapter {
  private final Function0 visibleGetter;
  private final View view;

  public HideOnEndListener(Function0 visibleGetter, View view) {
    super();
    this.visibleGetter = visibleGetter;
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // The flag is read when the animation ends, not when it starts, so a view whose flag says
    // visible again is left alone.
    if (!(boolean) visibleGetter.invoke()) {
      view.setVisibility(View.GONE);
    }
  }
}
