package app.ui.widget;

import android.view.View;

/**
 * A long-click listener that shows the given label text for the clicked view.
 */
public final class TooltipLongClickListener implements View.OnLongClickListener {

  public final String text;

  public TooltipLongClickListener(String text) {
    this.text = text;
  }

  @Override
  public final boolean onLongClick(View v) {
    InfoSectionBase.showTooltip(text, v);
    // Returning true consumes the long press, so it is not handled further.
    return true;
  }
}
