/*
 * Builds a flat list-item button: white 16sp slab-font text, no padding, a 40dp minimum height and
 * the dark item background.
 */
package app.ui.split;

import android.content.Context;

import app.core.DrawableIds;
import app.kit.android.setup.FontIds;
import app.ui.util.Dimens;
import app.util.ViewUtils;
import androidx.appcompat.widget.AppCompatButton;

public final class ItemButton extends AppCompatButton {
  public ItemButton(Context context) {
    super(context, null);
    setTextSize(16);
    setTextColor(-1);
    setTypeface(ViewUtils.loadFont(context, FontIds.roboto_slab_regular));
    setPadding(0, 0, 0, 0);
    setMinHeight(Dimens.DP40);
    setMinimumHeight(Dimens.DP40);
    // The background is set last and replaces any the theme gave.
    setBackgroundResource(DrawableIds.item_background_dark);
  }
}
