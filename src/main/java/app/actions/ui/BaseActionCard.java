/*
 * Lays out an action card by hand. A vertical container holding the title, the message and a
 * bottom button bar takes the full padded width, while a 40dp close button and an icon sit at
 * opposite top corners. The constructor builds and styles every child. onMeasure sizes the
 * container first because the icon's height is copied from it, and onLayout then places the
 * children, mirroring close and icon when the application reports right-to-left. Subclasses supply
 * onClose, which a tap on the close button calls.
 */
package app.actions.ui;

import app.util.ViewUtils;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base2.BaseApplication;
import app.core.DrawableIds;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.ui.widget2.FlowLayout;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

/**
 * A basic skeleton for building action cards.
 *
 * <p>These cards consist of a header with a title (big text), and a body with a lead message. An
 * icon is shown beside them.
 *
 * <p>The card can also contain a button to close it.
 */
public abstract class BaseActionCard extends ViewGroup {

  /** The default image of the card (located at the left for left-to-right languages.) */
  public final ImageView icon;

  /** The main container (or "card") with the rest of the elements. */
  public final LinearLayout container;

  /** The title, injected into {@link #container}. */
  public final TextView title;

  /** The lead message, injected into {@link #container} */
  public final TextView message;

  /** The bottom bar of the main card. This is a convenient location for the action buttons. */
  public final FlowLayout bottomBar;

  /** The "close" action. The handler {@link #onClose()} should take care of this action. */
  public final ImageView close;

  public BaseActionCard(Context context) {
    super(context);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    ViewUtils.applyItemBackground(this);
    // The icon comes from the view factory attached to this card: its creator builds the view from
    // the provider's context, padding and scale type are set, and only then is the provider's
    // action handed the finished view.
    PrefetchViewFactory imageFactory = ViewFactoryKt.getOrCreateFactory(this).newImageView();
    ViewFactoryProvider imageProvider = imageFactory.viewCreator;
    View createdImage = (View) imageFactory.creator.invoke(imageProvider.context);
    ImageView imageView = (ImageView) createdImage;
    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    int DP16 = Dimens.DP16;
    imageView.setPadding(DP16, 0, DP16, 0);
    imageProvider.action.invoke(createdImage);
    this.icon = imageView;
    this.container = new LinearLayout(context);
    this.container.setOrientation(LinearLayout.VERTICAL);
    this.addView(this.container);
    // The title's end padding of 48dp is wider than the 40dp close button that onLayout places at
    // a top corner of the card.
    this.title = new TextView(context, null, android.R.attr.textAppearanceLarge);
    ViewStyles.applyTextStyleWithDefaults(this.title, null, 2);
    int DP8 = Dimens.DP8;
    this.title.setPadding(DP8, DP8, DP8, DP8);
    ViewUtils.setPaddingEnd(this.title, Dimens.DP48);
    this.container.addView(this.title);
    // The message is built through the container's factory rather than the card's, in the same
    // order as the icon: create, style, then hand to the action.
    PrefetchViewFactory textFactory = ViewFactoryKt.getOrCreateFactory(this.container).newTextView();
    ViewFactoryProvider textProvider = textFactory.viewCreator;
    View createdText = (View) textFactory.creator.invoke(textProvider.context);
    TextView textView = (TextView) createdText;
    ViewStyles.applyTextAppearanceWithDefaults(textView, null, 2);
    int messagePadding = Dimens.DP8;
    textView.setPadding(messagePadding, messagePadding, messagePadding, messagePadding);
    textProvider.action.invoke(createdText);
    this.message = textView;
    // Buttons added to the bottom bar are aligned to the end edge and arranged with FlowLayout's
    // simple algorithm.
    this.bottomBar = new FlowLayout(context);
    this.bottomBar.setGravity(Gravity.END);
    this.bottomBar.setFlowAlgorithm(FlowLayout.SIMPLE_ALGORITHM);
    this.container.addView(this.bottomBar);
    this.close = new ImageButton(context, null, android.R.attr.borderlessButtonStyle);
    ViewStyles.applyCardStyleWithDefaults(this.close, null, 2);
    ViewStyles.applyImageTintWithDefaults(this.close, null, 2);
    this.close.setImageResource(DrawableIds.ic_close_black_24dp);
    ((ImageButton) this.close).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // Tapping close only calls the subclass's onClose; the card itself hides or removes nothing.
    this.close.setOnClickListener(view -> onClose());
    this.addView(this.close);
  }

  public abstract void onClose();

  /**
   * Final, so subclasses cannot change what the constructor's addView calls do; it only forwards
   * to ViewGroup.
   */
  @Override
  public final void addView(View view) {
    super.addView(view);
  }

  public final FlowLayout getBottomBar() {
    return this.bottomBar;
  }

  public final ImageView getClose() {
    return this.close;
  }

  public final ImageView getIcon() {
    return this.icon;
  }

  public final TextView getMessage() {
    return this.message;
  }

  public final TextView getTitle() {
    return this.title;
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    // Child positions are relative to this view, so width is the card's own width rather than a
    // right edge in parent coordinates.
    int width = r - l;
    this.container.layout(this.getPaddingLeft(), this.getPaddingTop(),
        this.getPaddingLeft() + this.container.getMeasuredWidth(),
        this.getPaddingTop() + this.container.getMeasuredHeight());
    // Direction comes from the application, not from this view's layout direction. Right-to-left
    // puts close at the top left; otherwise it goes at the top right, inside the padding.
    BaseApplication application = BaseApplication.get();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
    if (application.isRtl()) {
      this.close.layout(this.getPaddingLeft(), this.getPaddingTop(),
          this.getPaddingLeft() + this.close.getMeasuredWidth(),
          this.getPaddingTop() + this.close.getMeasuredHeight());
    } else {
      this.close.layout(
          width - this.getPaddingRight() - this.close.getMeasuredWidth(),
          this.getPaddingTop(),
          width - this.getPaddingRight(),
          this.getPaddingTop() + this.close.getMeasuredHeight());
    }

    application = BaseApplication.get();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
    // The icon takes the corner opposite the close button and uses the size measured in onMeasure.
    if (application.isRtl()) {
      this.icon.layout(
          width - this.getPaddingRight() - this.icon.getMeasuredWidth(),
          this.getPaddingTop(),
          width - this.getPaddingRight(),
          this.getPaddingTop() + this.icon.getMeasuredHeight());
    } else {
      this.icon.layout(
          this.getPaddingLeft(),
          this.getPaddingTop(),
          this.getPaddingLeft() + this.icon.getMeasuredWidth(),
          this.getPaddingTop() + this.icon.getMeasuredHeight());
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With UNSPECIFIED height there is no upper limit, so boxHeight is Integer.MAX_VALUE.
    // targetHeight is a lower limit only under EXACTLY and is 0 otherwise.
    int boxHeight = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
        ? MeasureSpec.getSize(heightMeasureSpec)
        : Integer.MAX_VALUE;
    int targetHeight =
        MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
            ? MeasureSpec.getSize(heightMeasureSpec) : 0;
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int availableWidth = widthSize - this.getPaddingLeft() - this.getPaddingRight();
    // The container gets the full padded width exactly and may grow up to the available height. It
    // is measured before the icon because the icon's exact height is taken from it.
    this.container.measure(
        MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(
            boxHeight - this.getPaddingTop() - this.getPaddingBottom(),
            MeasureSpec.AT_MOST));
    int containerHeight = this.container.getMeasuredHeight();
    this.close.measure(
        MeasureSpec.makeMeasureSpec(Dimens.DP40, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(Dimens.DP40, MeasureSpec.EXACTLY));
    this.icon.measure(
        MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
        MeasureSpec.makeMeasureSpec(containerHeight, MeasureSpec.EXACTLY));
    int contentHeight = this.getPaddingTop() + containerHeight;
    // Height is top padding plus container height plus bottom padding, clamped between
    // targetHeight and boxHeight. Example: AT_MOST 300 with 8px top and bottom padding and a 100px
    // container gives 116, while EXACTLY 200 forces 200 whatever the content.
    this.setMeasuredDimension(widthSize, kotlin.ranges.RangesKt.coerceIn(this.getPaddingBottom() + contentHeight, targetHeight, boxHeight));
  }
}
