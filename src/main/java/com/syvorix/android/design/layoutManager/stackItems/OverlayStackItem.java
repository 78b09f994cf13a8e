/*
 * Supplies a stack screen whose content is a ModalScrollView built fresh in newContentView and
 * filled by the subclass through attachOverlayView. Its secondary view is a ScrimInsetsLayout
 * whose scrim alpha is driven by the overlay's visual top once both views are attached. A click
 * outside the dialog requests removal of the whole screen. For transitions, OverlayViewFactory
 * captures the dialog's view info under the single focused id and builds a parentless dialog from
 * a second ModalScrollView, while OverlayAnimatorFactory fades the background and slides the
 * dialog together.
 */
package com.syvorix.android.design.layoutManager.stackItems;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import ui.transition.holder.ViewInfoHolder;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.overlay.stack.OverlayStack;
import app.ui.overlay.stack.ViewTransitionStrategy;
import app.ui.transition.animator.FadeAnimators;
import app.ui.transition.animator.TransitionAnimators;
import app.ui.widget.ModalScrollView;
import app.ui.widget.ScrimInsetsLayout;
import app.ui.util.ViewIdUtils;
import f.a.a.i.animation.ViewEnableAnimatorListener;
import app.collect.ArrayMap;
import app.collect.MapFactory;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A [StackScreen] that inflates a [ModalScrollView] which displays overlays.
 * This item doesn't have a primary view: the whole layout is inflated in a ModalScrollView
 */
public abstract class OverlayStackItem extends StackScreen {
    /**
     * Passed unchanged to every ModalScrollView this item builds, both the real content view and
     * the copies made for transitions.
     */
    public final int overlayType;

    /**
     * Set in newContentView and reset to null in onOverlayRemoved, so it is null before the
     * content exists and after it is detached.
     */
    public ModalScrollView overlayView;

    public OverlayStackItem(StackManager stackManager, int overlayType) {
        super(stackManager);
        this.overlayType = overlayType;
    }

    /**
     * Subclasses fill the given view here; fadeAnimation is false for the real content view and
     * true for the copy built in createTransitionView.
     */
    public abstract void attachOverlayView(ModalScrollView modalScrollView, boolean fadeAnimation);

    /**
     * Read each time a ModalScrollView is constructed; the default of false applies unless a
     * subclass overrides it.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * `true` if we can animate the transition between this item and another using an overlay
     */
    public boolean canAnimate(boolean willOverlayAppear) {
        // When this returns false, createTransitionView returns null instead of building a dialog
        // copy.
        return true;
    }

    @Override
    public boolean hasPrimaryView() {
        return false;
    }

    @Override
    public View newPrimaryView() {
        return null;
    }

    @Override
    public View newContentView() {
        // The field is assigned before attachOverlayView runs, so it is already set during that
        // call. The outside-click listener is added only after the subclass has filled the view.
        ModalScrollView modalScrollView = new ModalScrollView(stack.container, overlayType, isFullScreen());
        this.overlayView = modalScrollView;
        attachOverlayView(modalScrollView, false);
        overlayView.setOnClickedOutsideListener(view -> dismissOnOutsideClick());
        return overlayView;
    }

    @Override
    public View newSecondaryView() {
        // The status bar scrim is turned on and the toolbar scrim is turned off.
        ScrimInsetsLayout sil = new ScrimInsetsLayout<>(getHostContext());
        sil.setEnableStatusBarScrim(true);
        sil.setEnableToolbarScrim(false);
        return sil;
    }

    @Override
    public boolean allowsOverlap() {
        return true;
    }

    @Override
    public boolean isPrimaryPersistent() {
        return true;
    }

    @Override
    public boolean isContentPersistent() {
        return true;
    }

    @Override
    public boolean isSecondaryPersistent() {
        return true;
    }

    /**
     * Called when the overlay is removed
     * @param modalScrollView the overlay view that is being removed
     */
    public void onOverlayRemoved(ModalScrollView modalScrollView) {
        overlayView = null;
    }

    @Override
    public void onContentViewDetached(View contentView) {
        // The cast relies on the content view being the ModalScrollView created in newContentView.
        ModalScrollView overlayView = (ModalScrollView) contentView;
        onOverlayRemoved(overlayView);
    }

    @Override
    public void onPrimaryViewDetached(View primaryView) {
        // Forwards to the onOverlayShown hook, which does nothing by default.
        onOverlayShown();
    }

    /**
     * Called when the primary view is detached
     */
    public void onOverlayShown() {}

    @Override
    public void onSecondaryViewDetached(View secondaryView) {
        // Forwards to the onOverlayHidden hook, which does nothing by default.
        onOverlayHidden();
    }

    /**
     * Called when the secondary view is detached
     */
    public void onOverlayHidden() {}

    @Override
    public void onContentAndSecondaryAttached(View contentView, View secondaryView) {
        ModalScrollView overlayView = (ModalScrollView) contentView;
        ScrimInsetsLayout scrimInsetsLayout = (ScrimInsetsLayout) secondaryView;

        // The scrim alpha is tied to the overlay's visual top field, so it needs both views
        // attached before it can be set.
        scrimInsetsLayout.setScrimAlphaBasedOnVisualTop(overlayView.getVisualTop());
    }

    public void dismissOnOutsideClick() {
        // By default any outside click removes this whole screen; subclasses can override this to
        // keep it open.
        requestRemoval();
    }

    /**
     * Builds the transition view (the dialog of a new modal scroll view) and the transition values
     * of the overlay's dialog
     */
    public class OverlayViewFactory extends ViewTransitionStrategy {

        @Override
        public Map mapTransitionValues(Object item, View view, Set focusedViewsIds, boolean appear) {
            ModalScrollView modalScrollView = (ModalScrollView) view;
            ArrayMap values;
            // The dialog is captured only when there is exactly one focused id, and it is keyed by
            // that id; zero or several ids yield null. ensureIds runs on the dialog before its
            // view tree is captured.
            if (focusedViewsIds.size() == 1) {
                ViewIdUtils.ensureIds(modalScrollView.getDialogView());
                values = MapFactory.of(focusedViewsIds.iterator().next(),
                        ViewInfoHolder.captureWithChildren(modalScrollView.getDialogView()));
            } else {
                values = null;
            }
            return values;
        }

        @Override
        public View createTransitionView(Object stackItem, ViewInfoHolder viewInfoHolder, boolean appear) {
            View transitionView;
            // A second ModalScrollView is built with fadeAnimation true, and its dialogView is
            // removed from its container. That lets the dialog be returned as a view with no
            // parent, which Android requires before the view can be added elsewhere.
            if (canAnimate(appear)) {
                ModalScrollView modalScrollView = new ModalScrollView(stack.container, overlayType, isFullScreen());
                attachOverlayView(modalScrollView, true);
                modalScrollView.container.removeView(modalScrollView.dialogView);
                transitionView = modalScrollView.dialogView;
            } else {
                transitionView = null;
            }
            return transitionView;
        }

    }

    /**
     * Animates the overlay's background alpha and slides its dialog in or out,
     * by calling [createOverlayAnimator]
     */
    public static final class OverlayAnimatorFactory extends FadeAnimators {

        @Override
        public Animator createDisappear(OverlayStack<?> transitionContainer,
                                        View view, Set<View> otherViews,
                                        Float fromValue, Float toValue, float deltaDuration) {
            // Both directions share createOverlayAnimator; fromValue, toValue, otherViews and
            // transitionContainer are not used.
            return createOverlayAnimator((ModalScrollView) view, false, deltaDuration);
        }

        @Override
        public Animator createAppear(OverlayStack<?> transitionContainer,
                                     View view, Set<View> otherViews,
                                     Float fromValue, Float toValue, float deltaDuration) {
            return createOverlayAnimator((ModalScrollView) view, true, deltaDuration);
        }

        public final Animator createOverlayAnimator(ModalScrollView modalScrollView, boolean appear, float deltaDuration) {
            Set<Animator> animators = new HashSet<>(2);
            // The background alpha runs from 0 to 255 on appear and from 255 to 0 on disappear.
            ObjectAnimator backgroundAnimator = ObjectAnimator.ofInt(modalScrollView.getBackground(), "alpha",
                    !appear ? 255 : 0, !appear ? 0 : 255);
            applyTiming(backgroundAnimator, appear, deltaDuration);
            animators.add(backgroundAnimator);
            View overlayView = modalScrollView.getDialogView();
            // Sets the slide distance to height minus visual top plus scrollY. For example, height
            // 1000, visual top 300 and scrollY 0 give 700, so the dialog moves from 700 to 0 on
            // appear and from 0 to 700 on disappear.
            float translation = modalScrollView.getHeight() - modalScrollView.getVisualTop().getValue() + modalScrollView.getScrollY();
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(overlayView, View.TRANSLATION_Y,
                    appear ? translation : 0f,
                    appear ? 0f : translation);
            applyTiming(slideAnimator, appear, deltaDuration);
            animators.add(slideAnimator);

            AnimatorSet set = new AnimatorSet();
            // Both animators receive the same applyTiming settings and play together under one
            // set, which carries the ViewEnableAnimatorListener for the whole ModalScrollView.
            set.addListener(new ViewEnableAnimatorListener(modalScrollView));
            set.playTogether(animators);
            return set;
        }

    }

    @Override
    public ViewTransitionStrategy<?, ModalScrollView, OverlayStackItem> getContentTransition() {
        return new OverlayViewFactory();
    }

    @Override
    public TransitionAnimators getExitAnimator() {
        return new OverlayAnimatorFactory();
    }
}
