/*
 * A Toolbar that hides its built-in title and shows two TextViews of its own, stacked in one
 * FrameLayout, each fed from an observable text field and cross-faded by titleAlpha. The title
 * shadow follows themeStyle: a dark primary color removes the shadow and a light one adds it.
 * setTitle and the title color and text-appearance setters are redirected to these two views.
 * After enableTinting, a white tint is reapplied to action menu icons on every attach and every
 * global layout, so menu item views that appear later are tinted too. The global layout listener
 * is registered on attach and removed on detach.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import app.ui.theme.FontIds;
import fema.moviesfad.R;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.util.TypefaceCache;
import app.ui.util.ViewStyles;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import view.binding.ViewBindingsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class AppToolbar extends Toolbar implements ViewTreeObserver.OnGlobalLayoutListener {
  /**
   * Starts as the dark scheme; themeStyle is built on this field, so writing a new scheme here is
   * what restyles the title views.
   */
  public final WritableField<ColorScheme> themeState = new ObservableField<>(ColorScheme.DarkColorScheme.instance);
  public final ColorScheme.StyledColorScheme themeStyle = new ColorScheme.StyledColorScheme(themeState);

  public final TextView primaryTitleView;
  public final TextView secondaryTitleView;

  public final FrameLayout titleContainer;
  public final WritableField<CharSequence> titleText = new ObservableField<>("");
  public final WritableField<CharSequence> subtitleText = new ObservableField<>("");
  /**
   * At 0 only the primary title shows, and at 1 only the secondary one.
   */
  public final WritableField<Float> titleAlpha = new ObservableField<>(0f);

  /**
   * Set only by enableTinting and never cleared here; it gates the re-tinting in
   * onAttachedToWindow and onGlobalLayout.
   */
  public boolean themeApplied;

  public AppToolbar(final Context context, final Context baseContext) {
    super(context, null);

    // Calls the superclass directly because this class's setTitle(CharSequence) rejects null;
    // clearing the built-in title keeps it from showing beside the custom title views.
    super.setTitle(null);

    // Lets children draw outside the toolbar's bounds; titleContainer does the same for the title
    // views.
    this.setClipChildren(false);

    {
      // Removes the extra start inset the toolbar applies when a navigation icon is shown, so the
      // title sits right after the icon.
      setContentInsetStartWithNavigation(0);
    }

    setPopupTheme(R.style.Theme_AppCompat_Light);

    titleContainer = new FrameLayout(context);
    titleContainer.setClipChildren(false);
    // these layout params are built but the container is added without them
    new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT).gravity = Gravity.CENTER_VERTICAL;
    addView(titleContainer);

    final Typeface typeface = TypefaceCache.getTypeface(context, FontIds.roboto_medium);

    // titleContainer must already exist here, since createTitleView adds each view into it.
    primaryTitleView = createTitleView(typeface);
    ViewBindingsKt.setText(primaryTitleView, titleText);

    secondaryTitleView = createTitleView(typeface);
    ViewBindingsKt.setText(secondaryTitleView, subtitleText);

    // The square roots give the cross-fade: alpha 0 makes the primary title fully opaque and the
    // secondary invisible, alpha 0.36 gives them 0.8 and 0.6, and alpha 1 reverses the first case.
    ViewUtils.observe(this, titleAlpha, (toolbar, alpha) -> {
      toolbar.primaryTitleView.setAlpha((float) Math.sqrt(1 - alpha));
      toolbar.secondaryTitleView.setAlpha((float) Math.sqrt(alpha));
      return Unit.INSTANCE;
    });
  }

  public final TextView createTitleView(Typeface typeface) {
    final TextView textView = new TextView(getContext(), null, android.R.attr.title);

    textView.setTextSize(18);
    textView.setMaxLines(2);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setTypeface(typeface);

    // The callback receives whether the theme's primary color is dark: dark clears the shadow,
    // light sets a blur radius of DP8 capped at 25 pixels.
    ViewUtils.observe(this, themeStyle.primaryColor.map(color -> ViewUtils.isDark(color)), (toolbar, dark) -> {
      if (dark) {
        textView.setShadowLayer(0, 0, 0, 0);
      } else {
        textView.setShadowLayer(Math.min(25, Dimens.DP8), 0, 0, 0xA0000000);
      }
      return Unit.INSTANCE;
    });

    ViewStyles.applyPrimaryTheme(textView, themeStyle);

    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_VERTICAL;
    // Both title views go into the same FrameLayout with the same gravity, so they overlap and
    // titleAlpha decides which one is seen.
    titleContainer.addView(textView, params);

    return textView;
  }

  public final WritableField<ColorScheme> getTheme() {
    return themeState;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with the removal in onDetachedFromWindow, so a detached toolbar stops receiving
    // layout callbacks.
    getViewTreeObserver().addOnGlobalLayoutListener(this);

    // Reattaching after enableTinting tints again at once instead of waiting for the next layout.
    if (themeApplied) {
      applyTintRecursively(this);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }

  @Override
  public void onGlobalLayout() {
    if (themeApplied) {
      applyTintRecursively(this);
    }
  }

  @Override
  public void setTitle(int resId) {
    titleText.setValue(ViewUtils.getString(resId));
    // Resetting the fade to 0 shows the new title in the primary view and hides the secondary
    // view.
    titleAlpha.setValue(0f);
  }

  @Override
  public void setTitle(CharSequence title) {
    // Throws for null, so clearing the title needs an empty string.
    Intrinsics.checkParameterIsNotNull(title, "title");
    titleText.setValue(title);
    titleAlpha.setValue(0f);
  }

  @Override
  public void setTitleTextColor(int color) {
    primaryTitleView.setTextColor(color);
    secondaryTitleView.setTextColor(color);
  }

  @Override
  public void setTitleTextAppearance(Context context, int resId) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    primaryTitleView.setTextAppearance(context, resId);
    secondaryTitleView.setTextAppearance(context, resId);
  }

  public final void applyTintRecursively(View child) {
    if (child instanceof ActionMenuItemView) {
      for (Drawable drawable : ((ActionMenuItemView) child).getCompoundDrawables()) {
        // Below API 21 every non-null compound drawable is tinted; from API 21 on, only drawables
        // that already carry a color filter are re-tinted.
        if (drawable != null && (Build.VERSION.SDK_INT < 21 || drawable.getColorFilter() != null)) {
          drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
      }
      // Forces a redraw so the new filter becomes visible.
      child.invalidate();
    } else if (child instanceof ViewGroup) {
      // Other ViewGroups are walked depth-first; plain views that are not menu item views are left
      // alone.
      ViewGroup viewGroup = (ViewGroup) child;
      int count = viewGroup.getChildCount();
      for (int i = 0; i < count; ++i) {
        View childView = viewGroup.getChildAt(i);
        Intrinsics.checkExpressionValueIsNotNull(childView, "getChildAt(i)");
        applyTintRecursively(childView);
      }
    }
  }

  /**
   * Turns tinting on for good on this instance and tints at once; later layouts keep it applied.
   */
  public final void enableTinting() {
    themeApplied = true;
    applyTintRecursively(this);
  }

  /**
   * Redraws the menu after its items were changed from outside (the action views are rebuilt from
   * the menu's items).
   */
  public void invalidateMenu() {
    android.view.Menu menu = getMenu();
    if (menu instanceof androidx.appcompat.view.menu.MenuBuilder) {
      ((androidx.appcompat.view.menu.MenuBuilder) menu).onItemsChanged(true);
    }
  }
}
