/*
 * A FlowLayout that draws a bullet-point drawable between its items, tinted to the colour scheme's
 * icon colour. The bullet is loaded once into a static drawable. Each instance takes its own
 * mutated copy, so tinting one layout leaves the others unchanged. TintBinder is bound to
 * style.iconColor(); it applies the colour to that copy and invalidates the layout so the dividers
 * redraw.
 */
package app.ui.widget;

import android.app.Application;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.ui.widget2.FlowLayout;
import fema.moviesfad.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

/**
 * A flow layout whose items are separated by bullet point dividers.
 */
public class BulletDividerLayout extends FlowLayout {

  /**
   * Loaded in a static initializer, so BaseApplication.get() must already return the application
   * when this class first loads.
   */
  public static final Drawable bulletDivider;
  static {
    Application base = BaseApplication.get();
    Intrinsics.checkExpressionValueIsNotNull(base, "BaseApplication.get()");
    bulletDivider = base.getResources().getDrawable(R.drawable.bullet_point_divider);
  }

  public final Drawable divider2;

  public BulletDividerLayout(Context context, ColorScheme style) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(style, "style");
    // A new drawable from the constant state, then mutate(), gives this instance its own state; a
    // colour filter on a shared state could recolour every layout's bullets.
    divider2 = bulletDivider.getConstantState().newDrawable().mutate();
    setHorizontalMargin(Dimens.itemMargin);
    setDivider(divider2);
    ViewUtils.bind(this, style.iconColor(), TintBinder.INSTANCE);
  }

  /**
   * Stateless, so a single INSTANCE serves every layout.
   */
  public static final class TintBinder extends Lambda<Unit> implements Function2<BulletDividerLayout, Integer, Unit> {
    public final static TintBinder INSTANCE = new TintBinder();
    public TintBinder() {
      super(2);
    }
    @Override public Unit invoke(BulletDividerLayout $receiver, Integer iconColor) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      int intValue = iconColor.intValue();
      // SRC_ATOP keeps the bullet's shape (its alpha) and replaces its colour; invalidate() is
      // needed because changing a filter does not redraw by itself.
      $receiver.divider2.setColorFilter(intValue, PorterDuff.Mode.SRC_ATOP);
      $receiver.invalidate();
      return Unit.INSTANCE;
    }
  }
}
