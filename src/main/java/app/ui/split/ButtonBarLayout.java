package app.ui.split;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.core.DrawableIds;
import app.ui.util.Dimens;
import androidx.appcompat.widget.AppCompatButton;

public final class ButtonBarLayout extends FrameLayout {
  public View centerView;
  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public ButtonBarLayout(Context context) {
    super(context, null, android.R.attr.buttonBarStyle);
    this.primaryButton = new AppCompatButton(context, null);
    this.secondaryButton = new AppCompatButton(context, null);
    AppCompatButton primary = this.primaryButton;
    primary.setMinHeight(Dimens.DP48);
    primary.setBackgroundResource(DrawableIds.item_background_dark);
    AppCompatButton secondary = this.secondaryButton;
    secondary.setMinHeight(Dimens.DP48);
    secondary.setBackgroundResource(DrawableIds.item_background_dark);
    // The primary button sits at the end and the secondary at the start, as
    // children 0 and 1.
    addView(this.primaryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    addView(this.secondaryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START));
    setMinimumHeight(Dimens.DP48);
  }

  public final View getCenterView() {
    return this.centerView;
  }

  public final AppCompatButton getPrimaryButton() {
    return this.primaryButton;
  }

  public final AppCompatButton getSecondaryButton() {
    return this.secondaryButton;
  }

  public final void setCenterView(View view) {
    // The center view, if any, is the third child after both buttons.
    if (getChildCount() >= 3) {
      // Removing index 2 drops the earlier center view, so at most one is kept.
      removeViewAt(2);
    }
    // A null view, or one that already has a parent, makes addView throw
    // after the old center view is already gone.
    addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    this.centerView = view;
  }
}
