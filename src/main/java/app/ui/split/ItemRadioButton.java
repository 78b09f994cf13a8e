/*
 * Builds a radio button from the theme's radioButtonStyle, on the dark item background, with slab
 * font and a 40dp minimum height.
 */
package app.ui.split;

import android.content.Context;

import app.core.DrawableIds;
import app.kit.android.setup.FontIds;
import app.ui.util.Dimens;
import app.util.ViewUtils;
import androidx.appcompat.widget.AppCompatRadioButton;

public final class ItemRadioButton extends AppCompatRadioButton {
  public ItemRadioButton(Context context) {
    super(context, null, androidx.appcompat.R.attr.radioButtonStyle);
    setBackgroundResource(DrawableIds.item_background_dark);
    setMinHeight(Dimens.DP40);
    setTypeface(ViewUtils.loadFont(context, FontIds.roboto_slab_regular));
    // All-caps only changes how the text is displayed; the stored text keeps its case.
    setAllCaps(true);
  }
}
