/*
 * A three-dots image button that opens a lazily created PopupMenu when clicked. In eager mode it
 * builds the menu as soon as a touch arrives, hands touches to the menu's drag-to-open listener,
 * and disables long clicks. Otherwise a long click also opens the menu. After attaching and after
 * each size change, it posts an update that sets a TouchDelegate on its parent, enlarging a small
 * button's hit area toward DP40. A one-shot listener can add items to the menu when it is created.
 */
package app.ui.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import fema.moviesfad.R;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.ui.util.ColorScheme.DarkColorScheme;
import app.util.function.Action;

import androidx.appcompat.widget.PopupMenu;

public class PopupMenuButton extends ImageView {
  public final boolean eager;
  public PopupMenu popup;
  public Action<PopupMenu> popupCreatedListener;

  public PopupMenuButton(Context context, boolean canBePressed) {
    super(context);
    this.eager = canBePressed;

    setPadding(0, Dimens.DP4, 0, Dimens.DP4);
    setImageResource(R.drawable.ic_three_dots_white_20dp);

    setBackgroundResource(R.drawable.item_background_circular_dark);
    setColorFilter(0xffffffff);

    setOnClickListener(v -> getPopup().show());

    if (eager) {
      setOnLongClickListener(null);
      setLongClickable(false);
    } else {
      setOnLongClickListener(v -> {
        getPopup().show();
        return true;
      });
    }
  }

  public final void updateTouchArea() {
    View parent = (View) getParent();
    if (parent != null) {
      // Extend the hit rect so that a small button still gets a touch target of about DP40
      Rect hitRect = new Rect();
      getHitRect(hitRect);

      // Each side grows by the full shortfall, and Math.max keeps a large button at zero. For
      // example, if DP40 were 40 px, a 24 px wide button gets wx 16, giving a hit rect 56 px wide.
      int wx = Math.max(0, Dimens.DP40 - getWidth());
      int wy = Math.max(0, Dimens.DP40 - getHeight());

      hitRect.left -= wx;
      hitRect.top -= wy;
      hitRect.right += wx;
      hitRect.bottom += wy;

      // A parent holds a single TouchDelegate, so this replaces whatever delegate the parent had
      // before.
      parent.setTouchDelegate(new TouchDelegate(hitRect, this));
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (eager) {
      // The popup is created before the event is dispatched, so the drag-to-open touch listener is
      // already installed when this same touch is handled.
      ensurePopup();
    }
    return super.dispatchTouchEvent(event);
  }

  public PopupMenu getPopup() {
    ensurePopup();
    return popup;
  }

  public final void ensurePopup() {
    if (popup == null) {
      popup = new PopupMenu(getContext(), this);
      if (eager) {
        // Forward touches on the button to the popup
        setOnTouchListener(popup.getDragToOpenListener());
      }

      if (popupCreatedListener != null) {
        // This runs once, right after creation, so items added here exist before the first show.
        popupCreatedListener.accept(popup);
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The update is posted so it runs after layout, when the width, height and hit rect reflect
    // the final size.
    post(this::updateTouchArea);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    post(this::updateTouchArea);
  }

  public void setOnPopupMenuCreated(Action<PopupMenu> popupCreatedListener) {
    // Only one listener may be set; a second call throws IllegalStateException. The listener runs
    // only for a popup created after it is set, so it must be set before the first touch or click.
    if (this.popupCreatedListener == null) {
      this.popupCreatedListener = popupCreatedListener;
    } else {
      throw new IllegalStateException();
    }
  }

  public void setDarkTheme(boolean dark) {
    if (dark) {
      ViewStyles.applyCardStyle(this, DarkColorScheme.INSTANCE);
      ViewStyles.applyImageTint(this, DarkColorScheme.INSTANCE);
    } else {
      ViewStyles.applyCardStyle(this);
      ViewStyles.applyImageTintWithDefaults(this, null, 2);
    }
  }
}
