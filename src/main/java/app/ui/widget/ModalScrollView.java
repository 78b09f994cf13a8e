/*
 * A scrollable modal dialog: a ScrollView holds a DialogContainer, which places a card made of a
 * content frame and a bottom bar. DialogContainer's measure pass works out the side inset and top
 * margin and writes isSmall and topMargin. Those fields then drive the bar's bottom padding, the
 * corner radii, layout and visualTop. Scrolling updates scrollOffset, and on each scroll and each
 * pre-draw the bottom bar is translated to sit at the visible bottom of the window or the card,
 * whichever is higher. Clicks on the container go to the OutsideClickListener.
 */
package app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import app.dataflow.android.LifecycleOwners;
import view.binding.ViewBindingsKt;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.theme.ScrollProvider;
import app.ui.theme.VisualTopProvider;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.util.Dimens;
import f.a.a.i.animation.TransitionUtils.Opaquable;
import app.ui.util.ColorScheme;
import app.util.ViewUtils;

@SuppressLint("ViewConstructor")
public class ModalScrollView extends ScrollView implements Opaquable, VisualTopProvider, View.OnClickListener, ScrollProvider, ViewTreeObserver.OnPreDrawListener {

    /**
     * Wanted card width in pixels; the card is inset to this width only when the view is at least
     * Dimens.DP40 wider.
     */
    public final int contentWidth;
    public final FrameLayout contentFrame;
    public final View dialogView;
    public final DrawerContainerLayout drawerContainer;
    /**
     * Current vertical scroll in pixels, written in onScrollChanged and read by visualTop and
     * updateTranslation.
     */
    public final MutableField<Float> scrollOffset = MutableFieldFactory.mutableOf(0f);
    public final DialogContainer container;
    public final boolean fullscreen;
    /**
     * True when the card fits vertically with margins in non-fullscreen mode. It starts as
     * !fullscreen and is rewritten on every measure.
     */
    public final MutableField<Boolean> isSmall;
    /**
     * The card's top offset inside the container. DialogContainer.onMeasure writes it, and
     * onLayout, visualTop and updateTranslation read it.
     */
    public final MutableField<Integer> topMargin = new MutableState<>(0);
    public final Field2<Float> visualTop;
    public final LinearLayout bottomBar;
    public final ItemBackgroundDrawable layoutHelper;

    public OutsideClickListener outsideClickListener;
    /**
     * Bottom system inset, used as the lower bound of the bottom margin when deciding whether to
     * center the card.
     */
    public int navigationBarInset;
    /**
     * Height offered by the parent in the last measure, read by DialogContainer.onMeasure.
     */
    public int viewportHeight;

    public ModalScrollView(DrawerContainerLayout drawerContainer, int contentWidth, boolean fullscreen) {
        super(drawerContainer.getContext());

        LifecycleOwners.getAsViewLifecycleOwner(this).active = false;

        this.drawerContainer = drawerContainer;
        this.contentWidth = contentWidth;
        this.fullscreen = fullscreen;

        isSmall = new MutableState<>(!fullscreen);

        setBackgroundColor(0x50000000);

        container = new DialogContainer(getContext());
        // Clicks that land on the container itself, around the card, reach onClick and from there
        // the outside-click listener.
        container.setOnClickListener(this);
        addView(container);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setOnTouchListener(TouchSwallower.instance);

        this.layoutHelper = ViewUtils.applyItemBackground(linearLayout);
        layoutHelper.elevation = Dimens.DP8;
        layoutHelper.updateElevation();

        container.addView(linearLayout);

        this.dialogView = linearLayout;
        this.contentFrame = new FrameLayout(getContext());

        ((LinearLayout) dialogView).addView(contentFrame);

        bottomBar = new LinearLayout(getContext());

        LifecycleOwners.getAsViewLifecycleOwner(bottomBar).active = false;

        bottomBar.setVisibility(INVISIBLE);
        // The bottom padding equals the navigation bar height only when the card is not small, so
        // a card that reaches the screen bottom keeps its bar clear of the navigation bar. A
        // centered card gets 0. The observer below pushes the same combined value through
        // ViewUtils.setPaddingBottom.
        ViewBindingsKt.setPaddingBottom(
                bottomBar,
                ParcelUtil.combineTwoFields(
                        isSmall,
                        drawerContainer.getNavigationBarHeight(),
                        (small, navigationBarHeight) -> ((small) ? 0 : navigationBarHeight)
                )
        );

        ViewUtils.observe(
                bottomBar,
                ParcelUtil.combineTwoFields(
                        isSmall,
                        drawerContainer.getNavigationBarHeight(),
                        (small, navigationBarHeight) -> ((small) ? 0 : navigationBarHeight)
                ),
                navigationBarHeight -> {
                    ViewUtils.setPaddingBottom(bottomBar, navigationBarHeight);
                }
        );

        ViewBindingsKt.setBackgroundColor(bottomBar, ColorScheme.DEFAULT.backgroundColor);
        bottomBar.setGravity(Gravity.END);
        // Clickable so that taps on the bar are consumed by it.
        bottomBar.setClickable(true);

        ((LinearLayout) dialogView).addView(bottomBar);

        // For example, topMargin 300 and scroll 120 give 180; once the scroll passes 300 the
        // result stays at 0.
        visualTop = ParcelUtil.combineTwoFields(
                scrollOffset,
                topMargin,
                (scroll, top) -> Math.max(0f, top - scroll)
        );

        // Each change of the system insets stores the bottom inset and requests layout, so the
        // next DialogContainer measure uses the new minimum margin.
        ViewUtils.observe(
                this,
                drawerContainer.getContentContainerView().getSystemInsets(),
                systemInsets -> {
                    navigationBarInset = systemInsets.bottom;
                    requestLayout();
                }
        );
    }

    /**
     * Matches the touch-listener shape and reports every event as consumed.
     */
    public static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    public FrameLayout getContent() {
        return contentFrame;
    }

    public View getDialogView() {
        return dialogView;
    }

    @Override
    public Field2<Float> getScroll() {
        return scrollOffset;
    }

    @Override
    public Field2<Float> getVisualTop() {
        return visualTop;
    }

    public final void updateTranslation() {
        // Without translation, the bar's bottom sits at topMargin + bar top + bar height - scroll
        // on screen. Negating that and adding the target bottom gives the needed translation.
        float bottomOldTranslation = -bottomBar.getHeight() - bottomBar.getTop() - topMargin.getValue();
        // For example, with a viewport of 1000, topMargin 200, a card 1500 tall, bar top 1400, bar
        // height 100 and scroll 300: the untranslated bar bottom is at 1400 and the translation is
        // -400, so the bar ends at 1000, the window bottom.
        float newRelativeTranslation = bottomOldTranslation + scrollOffset.getValue();

        // Trasladar la bottom bar a la parte inferior de la ventana o de la dialogView,
        // la que quede más arriba (incluyendo el contenido que quede clipat)
        bottomBar.setTranslationY(newRelativeTranslation
                + Math.min(
                getHeight(),
                dialogView.getHeight() + topMargin.getValue()
        ));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The pre-draw hook repositions the bar every frame, which covers layout changes that
        // cause no scroll. The matching removal on detach stops callbacks once the view leaves the
        // window.
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onClick(View v) {
        OutsideClickListener outsideClickListener = this.outsideClickListener;
        if (outsideClickListener != null) {
            outsideClickListener.onClickedOutside(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getViewTreeObserver().removeOnPreDrawListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored before super.onMeasure because that call measures DialogContainer, whose
        // onMeasure reads viewportHeight.
        viewportHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onPreDraw() {
        updateTranslation();

        // Returning true lets the frame go on to draw.
        return true;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        scrollOffset.setValue((float) t);

        updateTranslation();
    }

    public void setOnClickedOutsideListener(OutsideClickListener listener) {
        this.outsideClickListener = listener;
    }

    public interface OutsideClickListener {

        void onClickedOutside(ModalScrollView modalScrollView);
    }

    /**
     * Places its single child, the card, at (horizontalInset, topMargin). With any other child
     * count it measures to 0x0 and lays nothing out.
     */
    public class DialogContainer extends ViewGroup {

        /**
         * Left and right gap in pixels, rounded down to a multiple of DP8, or 0 when the side
         * margin doesn't fit.
         */
        public int horizontalInset;

        public DialogContainer(Context context) {
            super(context);
            setClipChildren(false);
            setClipToPadding(false);
        }

        @Override
        public void onLayout(boolean b, int i, int i1, int i2, int i3) {
            if (getChildCount() == 1) {
                View child = getChildAt(0);

                // Uses the topMargin written during this container's measure pass.
                child.layout(
                        horizontalInset,
                        topMargin.getValue(),
                        horizontalInset + child.getMeasuredWidth(),
                        topMargin.getValue() + child.getMeasuredHeight()
                );
            }
        }

        @Override
        public void onMeasure(int i, int i1) {
            if (getChildCount() == 1) {
                int measuredWidth = MeasureSpec.getSize(i);

                // Default top margin, kept when the card is too tall to center and too tall to
                // bottom-align.
                int localTopMargin = Dimens.dpToPx(60);
                // Gap required below a centered card: 60dp or the bottom system inset, whichever
                // is larger.
                int minTopMargin = Math.max(Dimens.dpToPx(60), navigationBarInset);
                boolean canFitSideMargin = measuredWidth >= Dimens.DP40 + contentWidth;

                // Integer division snaps the inset to the DP8 grid. For example, width 1080,
                // contentWidth 800 and DP8 16 give 140, then 8, then 128.
                this.horizontalInset = (canFitSideMargin) ?
                        (measuredWidth - contentWidth) / 2 / Dimens.DP8 * Dimens.DP8
                        : 0;

                // The card is measured at an exact width and unbounded height, so its natural
                // height decides the margins.
                View child = this.getChildAt(0);

                //measure child
                child.measure(
                        MeasureSpec.makeMeasureSpec((measuredWidth - horizontalInset - horizontalInset), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                );
                int childHeight = child.getMeasuredHeight();

                // For example, with a viewport of 2000, 60dp equal to 150 and minTopMargin 150, a
                // card 1000 tall passes, since 1300 ≤ 2000, and is centered with a top of 500.
                // Fullscreen mode never centers.
                boolean canFitVerticalMargin = (localTopMargin + childHeight + minTopMargin) <= viewportHeight && !fullscreen;
                if (canFitVerticalMargin) {
                    localTopMargin = (viewportHeight - childHeight) / 2;
                } else if (localTopMargin + childHeight <= viewportHeight) {
                    // Not centered, but it fits below the 60dp margin, so it is pushed down until
                    // its bottom meets the viewport bottom. For example, a card 1800 tall in a
                    // viewport of 2000 gets a top of 200.
                    localTopMargin = viewportHeight - childHeight;
                }
                // Padding from before the update, compared below to detect a change that alters
                // the card height.
                int bottomHeight = bottomBar.getPaddingBottom();

                //setup state fields
                isSmall.setValue(canFitVerticalMargin);
                // Written during measure so that onLayout and visualTop see this pass's value.
                topMargin.setValue(localTopMargin);

                // update bottom bar based on fullscreen state
                ViewUtils.setPaddingBottom(bottomBar,
                        ((isSmall.getValue()) ?
                                0
                                : drawerContainer.getNavigationBarHeight().getValue()));


                //measure child again only if bottom height changed
                if (bottomHeight != bottomBar.getPaddingBottom()) {
                    // Bottom padding counts toward the bar's height, so the card height used for
                    // the corner radii and the measured size needs a fresh measure.
                    child.measure(
                            MeasureSpec.makeMeasureSpec((measuredWidth - horizontalInset - horizontalInset), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    );
                    childHeight = child.getMeasuredHeight();
                }

                float radiusTopLeft = 0f;
                float radiusTopRight = 0f;
                float radiusBottomRight = 0f;
                float radiusBottomLeft = 0f;

                // Corners are rounded to 2dp only when side margins exist; an edge-to-edge card
                // keeps square corners.
                if (canFitSideMargin) {
                    radiusTopLeft = radiusTopRight = radiusBottomLeft = radiusBottomRight = Dimens.dpToPxFloat(2f);

                    // A card that reaches or passes the viewport bottom keeps square bottom
                    // corners.
                    if (localTopMargin + childHeight >= viewportHeight) {
                        radiusBottomLeft = radiusBottomRight = 0f;
                    }
                }

                // Each corner's radius is passed twice, as its x and y value, going clockwise from
                // top-left.
                layoutHelper.setRadii(
                        radiusTopLeft, radiusTopLeft,
                        radiusTopRight, radiusTopRight,
                        radiusBottomRight, radiusBottomRight,
                        radiusBottomLeft, radiusBottomLeft
                );

                // At least the viewport height, so the clickable container covers the whole
                // screen. It is taller when margin plus card exceed it, which lets the ScrollView
                // scroll.
                setMeasuredDimension(measuredWidth, Math.max(viewportHeight, localTopMargin + childHeight));
            } else {
                setMeasuredDimension(0, 0);
            }
        }
    }
}
