/*
 * Draws this frame's content, then clears a rounded area around the owning BadgeLayout's visible
 * badge with the layout's clearPaint. This leaves a gap of borderWidth around the badge. It writes
 * into the layout's shared inset rectangle on every such draw. If drawing throws, it switches to a
 * software layer and retries once; a failure that happens while already on a software layer is
 * rethrown.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class OutlinedFrameLayout extends FrameLayout {
  public final BadgeLayout layout;

  public OutlinedFrameLayout(BadgeLayout layout, Context context, Context viewContext) {
    super(viewContext);
    this.layout = layout;
  }

  @Override public void draw(Canvas canvas) {
    Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    FrameLayout badgeContainer = layout.badgeContainer;
    if (badgeContainer != null && badgeContainer.getVisibility() == VISIBLE) {
      try {
        super.draw(canvas);
        // Clear a rounded area around the badge, enlarged by the border width.
        layout.inset.set(badgeContainer.getLeft() + badgeContainer.getTranslationX() - layout.borderWidth,
                badgeContainer.getTop() + badgeContainer.getTranslationY() - layout.borderWidth,
                badgeContainer.getRight() + badgeContainer.getTranslationX()
                    + layout.borderWidth,
                badgeContainer.getBottom() + badgeContainer.getTranslationY() + layout.borderWidth);
        // Moves the rectangle by this frame's own position, so coordinates taken in its parent's
        // space map onto this frame's canvas.
        layout.inset.offset(-getLeft(), -getTop());
        // Half the shorter side gives a pill or circle; for example, a 40x24 area gets radius 12.
        float radius = Math.min(layout.inset.width(), layout.inset.height()) / 2f;
        canvas.drawRoundRect(layout.inset, radius, radius, layout.clearPaint);
      } catch (Exception e) {
        // Rethrowing when already in software prevents an endless retry loop.
        if (getLayerType() == View.LAYER_TYPE_SOFTWARE) throw e;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        draw(canvas); // retry with a software layer
      }
    } else {
      super.draw(canvas);
    }
  }
}
