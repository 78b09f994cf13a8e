/*
 * Builds a card-style button: 16sp slab-font text in a color taken from the activity's flow, on an
 * item background tinted with -1 (opaque white as an ARGB int), with no padding and a 40dp minimum
 * height.
 */
package app.ui.split;

import android.annotation.SuppressLint;

import app.kit.android.setup.FontIds;
import app.kit.android.setup.SetupActivity2;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.util.Dimens;
import app.util.ViewUtils;
import androidx.appcompat.widget.AppCompatButton;

@SuppressLint({"ViewConstructor"})
public final class CardButton extends AppCompatButton {
  public final int textColor;

  public CardButton(SetupActivity2 activity) {
    super(activity, null);
    // The color is read once here and stored, so text set later still uses this value.
    this.textColor = activity.createFlow().textColor;
    CardButton cardButton = this;
    setTextSize(16.0f);
    setTextColor(this.textColor);
    setTypeface(ViewUtils.loadFont(activity, FontIds.roboto_slab_regular));
    ItemBackgroundDrawable cardify = ViewUtils.applyItemBackground(cardButton);
    cardify.setColor(-1);
    setPadding(0, 0, 0, 0);
    // TextView's min height and View's minimum height are separate limits, so both are set to keep
    // either measure from going below 40dp.
    setMinHeight(Dimens.DP40);
    setMinimumHeight(Dimens.DP40);
  }

  public final int getTextColor() {
    return this.textColor;
  }
}
