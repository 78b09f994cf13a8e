package app.ui.split;

import android.content.Context;

import app.main.ui.setup.DrawableIds;
import app.kit.android.setup.FontIds;
import app.ui.util.Dimens;
import common.base.view.util.ViewUtils;
import k3.b.q.r;

public final class ItemRadioButton extends r {
  public ItemRadioButton(Context context) {
    // Starts from the theme's radio button style, then applies the dark item background, a 40 dp
    // minimum height and upper-case text.
    super(context, null, k3.b.a.radioButtonStyle);
    setBackgroundResource(DrawableIds.item_background_dark);
    setMinHeight(Dimens.DP40);
    setTypeface(ViewUtils.loadFont(context, FontIds.roboto_slab_regular));
    setAllCaps(true);
  }
}
