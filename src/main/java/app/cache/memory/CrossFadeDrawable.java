/*
 * Cross-fades from an old drawable to a new one, putting a transparent ColorDrawable in place of
 * either layer that is null. It reports the new drawable's intrinsic size, or 0 when that is null.
 * Companion.canTransition says whether a drawable may take part in such a fade.
 */
package app.cache.memory;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CrossFadeDrawable extends TransitionDrawable {
  public final Drawable target;

  public CrossFadeDrawable(Drawable oldDrawable, Drawable newDrawable) {
    super(new Drawable[] {
        oldDrawable != null ? oldDrawable : new ColorDrawable(Color.TRANSPARENT),
        newDrawable != null ? newDrawable : new ColorDrawable(Color.TRANSPARENT)
    });

    // Keeps the raw newDrawable, which may be null, rather than the transparent placeholder used
    // as the second layer.
    target = newDrawable;
  }

  @Override
  public int getIntrinsicHeight() {
    return target == null ? 0 : target.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return target == null ? 0 : target.getIntrinsicWidth();
  }

  public static final class Companion {
    /**
     * @return True if can make a transition - otherwise false
     */
    public final boolean canTransition(Drawable drawable) {
      // Any non-null drawable qualifies above API level M; at M or below it also needs a non-null
      // constant state.
      return drawable != null && (Build.VERSION.SDK_INT > Build.VERSION_CODES.M || drawable.getConstantState() != null);
    }

    public Companion(DefaultConstructorMarker marker) {}
  }

  public static final Companion companion = new Companion(null);
}
