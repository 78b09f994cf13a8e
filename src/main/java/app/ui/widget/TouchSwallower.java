/*
 * A touch listener whose single shared instance passes each event to ModalScrollView.consumeTouch
 * and returns true, so the view's own onTouchEvent is skipped.
 */
package app.ui.widget;

import android.view.MotionEvent;
import android.view.View;

public final class TouchSwallower implements View.OnTouchListener {
  public static final TouchSwallower instance = new TouchSwallower();

  private TouchSwallower() {
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    ModalScrollView.consumeTouch(view, motionEvent);
    return true;
  }
}
