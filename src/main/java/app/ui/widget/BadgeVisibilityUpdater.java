/*
 * Shows or hides a BadgeLayout's badge container from a boolean, as a Kotlin-style two-argument
 * function with one shared INSTANCE. Showing goes through getBadgeContainerView(), while hiding
 * touches badgeContainer only when that field is already set. For a BadgeLayout2 it also calls
 * obtainBadgeView whenever the badge is shown.
 */
package app.ui.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BadgeVisibilityUpdater extends Lambda<Unit> implements Function2<BadgeLayout, Boolean, Unit> {
  public static final BadgeVisibilityUpdater INSTANCE = new BadgeVisibilityUpdater();
  public BadgeVisibilityUpdater() {
    super(2);
  }
  @Override public Unit invoke(BadgeLayout badge, Boolean hasBadge) {
    Intrinsics.checkParameterIsNotNull(badge, "$receiver");
    boolean badgeVisible = hasBadge.booleanValue();
    // hasBadge is unboxed, so a null Boolean throws a NullPointerException.
    if (badgeVisible) {
      badge.getBadgeContainerView().setVisibility(View.VISIBLE);
    } else if (badge.badgeContainer != null) {
      badge.badgeContainer.setVisibility(View.GONE);
    }
    // A BadgeLayout2 also builds its number view the first time its badge shows.
    if (badge instanceof BadgeLayout2) {
      invoke((BadgeLayout2) badge, hasBadge);
    }
    return Unit.INSTANCE;
  }

  /**
   * Does nothing when hiding; whatever badge view exists is left in place.
   */
  public Unit invoke(BadgeLayout2 badgeLayout2, Boolean visible) {
    if (visible) {
      BadgeLayout2.obtainBadgeView(badgeLayout2);
    }

    return Unit.INSTANCE;
  }
}
