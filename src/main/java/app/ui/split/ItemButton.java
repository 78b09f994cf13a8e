package app.ui.split;

import android.content.Context;

import app.main.ui.setup.DrawableIds;
import app.kit.android.setup.FontIds;
import app.ui.util.Dimens;
import common.base.view.util.ViewUtils;
import k3.b.q.f_2;

public final class ItemButton extends f_2 {
  /**
   * White text on the dark item background. Padding is zeroed so the 40 dp minimum height sets the
   * size.
   */
  public ItemButton(Context context) {
    super(context, null);
    setTextSize(16);
    setTextColor(-1);
    setTypeface(ViewUtils.loadFont(context, FontIds.roboto_slab_regular));
    setPadding(0, 0, 0, 0);
    setMinHeight(Dimens.DP40);
    setMinimumHeight(Dimens.DP40);
    setBackgroundResource(DrawableIds.item_background_dark);
  }
}
