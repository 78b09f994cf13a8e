/*
 * Provides the shared frame for each sign-up step: a scroll view holding a padded frame, a
 * background frame and a vertical content column that starts with the optional title and
 * description. Subclasses add their fields to contentLayout and their buttons through addButton2
 * and addNextButton. They also supply isValid, hasInput, showError and hideErrors.
 * refreshNextButton and goNext combine those hooks with nextAttempted, forceNextDisabled and
 * stackItem.currentStep to decide when errors show and whether next is enabled. A loading overlay
 * is removed by back, an overlay click or cancel, and removing it re-enables the content and the
 * pager.
 */
package app.signup.step;

import android.os.Build;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewpager.widget.ViewPager;

import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

import app.account.StringResources;
import app.accounts.LargeTextView;
import app.accounts.SmallTextView;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.drawer.DrawerContainerLayout;
import app.pager.parallax.PaddedFrameLayout;
import app.pager.parallax.PaddedScrollView;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;
import app.animation.reveal.CircularRevealVisibility;
import app.dataflow.WritableField;

import app.util.ViewUtils;

public abstract class BaseSignUpStep extends PaddedScrollView implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int stepIndex;
    public final SignUpInfoHolder infoHolder;
    public final SignUpStackItem stackItem;
    /**
     * Set by the first goNext call; from then on an invalid step shows errors and disables next on
     * every refresh.
     */
    public boolean nextAttempted = false;
    /**
     * Keeps the next button disabled even when the step is valid, as the status actions do while a
     * lookup is loading.
     */
    public boolean forceNextDisabled = false;
    public final PaddedFrameLayout scrollView;
    public final FrameLayout containerFrame;
    public final LinearLayout contentLayout;
    public Button nextButton;
    public LinearLayout buttonContainer, loadingOverlay;

    public void onShow() {
        // Does nothing by default
    }

    @Override
    public void onContainerChanged(DrawerContainerLayout drawerLayout) {
        // Example: a drawer target top padding of 100 binds this padding to 80, and the binding
        // follows later changes of the drawer value.
        WritableField<Integer> paddingHandler = scrollView.getPaddingHandler().paddingTop;
        // Take the drawer's top padding and make it smaller
        paddingHandler.bindTo(
                drawerLayout.getTargetVisualTopPadding().map(input -> Math.round(input * 0.8f))
        );
    }

    public Button addButton2() {
        // The first call builds the bottom button row: a spacer with a small weight that takes a
        // share of spare height in the column, then a horizontal row packed toward the end. Later
        // calls reuse that row, so buttons appear in the order they were added.
        if (buttonContainer == null) {
            Space space = new Space(getContext());
            space.setMinimumHeight(0);
            contentLayout.addView(space, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.01f));

            buttonContainer = new LinearLayout(getContext());
            buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
            buttonContainer.setGravity(Gravity.END);
            contentLayout.addView(buttonContainer);
        }
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        ViewStyles.applyTextStyle(button);
        buttonContainer.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return button;
    }

    public boolean canGoBack() {
        return false;
    }

    public boolean handleBack() {
        // Returns true, consuming the back press, only when an overlay was showing and has now
        // been removed.
        if (loadingOverlay != null) {
            removeLoadingOverlay();
            return true;
        } else {
            return false;
        }
    }

    public boolean goNext() {
        boolean valid;
        // Marked before validation so that later refreshes keep showing errors for this step.
        nextAttempted = true;
        if (isValid()) {
            valid = true;
            ViewPager pager = stackItem.pager;
            if (pager != null && stackItem.stepsAdapter != null) {
                // Advance one step (at most to step 5) and move the pager there
                int nextStep = Math.min(stackItem.toDisplayIndex(pager.getCurrentItem()) + 1, 5);
                // This only raises currentStep and never lowers it. Example: a pager at display
                // index 2 gives nextStep 3, while a currentStep of 4 stays 4.
                if (stackItem.currentStep < nextStep) {
                    stackItem.currentStep = nextStep;
                }
                stackItem.updateStepIndicators();
                int position = stackItem.toDisplayIndex(nextStep);
                // The pager moves only when the target differs from the current item and lies
                // within the adapter's stepCount.
                if (stackItem.pager.getCurrentItem() != position && position >= 0 && position < stackItem.stepsAdapter.stepCount) {
                    stackItem.pager.setCurrentItem(position);
                }
            }
        } else {
            valid = false;
            // On failure the errors show and next stays disabled until refreshNextButton enables
            // it again.
            showError();
            if (nextButton != null) {
                nextButton.setEnabled(false);
            }
        }
        // Runs on both branches so the indicators reflect the updated step and validity.
        stackItem.updateStepIndicators();
        return valid;
    }

    public Button addNextButton() {
        // Each step may have only one next button, and setNextButtonText needs it to exist.
        if (nextButton != null) throw new IllegalStateException("You've already added a button");
        nextButton = addButton2();
        nextButton.setOnClickListener(v -> goNext());
        // Null selects the default next label.
        setNextButtonText(null);
        return nextButton;
    }

    public abstract boolean isValid();

    public abstract boolean hasInput();

    public abstract void hideErrors();

    public void refreshNextButton() {
        stackItem.updateStepIndicators();
        // An invalid step that should be flagged always shows errors and disables next. A valid
        // step hides errors and enables next unless forceNextDisabled holds it off.
        if (shouldDisableNext()) {
            showError();
            if (nextButton != null) {
                nextButton.setEnabled(false);
            }
        } else {
            hideErrors();
            if (nextButton != null) {
                nextButton.setEnabled(!forceNextDisabled);
            }
        }
    }

    public abstract void showError();

    public boolean shouldDisableNext() {
        // Errors stay hidden for an untouched step. They show once next was attempted here, or
        // when this page's index is below stackItem.currentStep. Example: stepIndex 1 with
        // currentStep 3 flags an invalid step even without an attempt.
        return !isValid() && (nextAttempted || stepIndex < stackItem.currentStep);
    }

    public BaseSignUpStep(SignUpStackItem signUpStackItem, SignUpInfoHolder signUpInfoHolder, int stepIndex, CharSequence titleCharSequence, CharSequence descriptionCharSequence) {
        super(signUpStackItem.getContext());
        this.stackItem = signUpStackItem;
        this.infoHolder = signUpInfoHolder;
        this.stepIndex = stepIndex;

        // fillViewport lets the content stretch to the full visible height when it is shorter than
        // the view.
        setFillViewport(true);

        setClipChildren(false);
        setClipToPadding(false);

        scrollView = new PaddedFrameLayout(getContext());
        scrollView.setUseSmallTopPadding(true);
        scrollView.setApplyDefaultBehaviorInLayoutManager(true);
        scrollView.setClipChildren(false);
        scrollView.setClipToPadding(false);
        addView(scrollView);

        containerFrame = new FrameLayout(getContext());
        // A radius of 0 gives the background square corners.
        ItemBackgroundDrawable drawable = ViewUtils.applyItemBackground(containerFrame);
        drawable.setRadius(0.0f);
        scrollView.addView(containerFrame);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setPadding(Dimens.DP16, Dimens.DP16, Dimens.DP16, 0);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        containerFrame.addView(contentLayout);

        // Title and description go in first, so fields that subclasses add to contentLayout follow
        // them.
        if (titleCharSequence != null) {
            contentLayout.addView(new LargeTextView(getContext(), titleCharSequence));
        }
        if (descriptionCharSequence != null) {
            contentLayout.addView(new SmallTextView(getContext(), descriptionCharSequence));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while the view is attached; onDetachedFromWindow removes
        // it again.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int maxWidth = Dimens.dp(600);

        // Centers the content in a column at most 600dp wide by padding both sides equally.
        // Example: a width of 1000px with a 600px limit gives 200 on each side, and narrower
        // widths clamp to 0. Padding is set only when it differs.
        int p = Math.max(0, (getWidth() - maxWidth) / 2);
        if (p != getPaddingLeft() || p != getPaddingRight()) {
            setPadding(p, getPaddingTop(), p, getPaddingBottom());
        }
    }

    public void onOverlayClick(View view) {
        removeLoadingOverlay();
    }

    public void removeLoadingOverlay() {
        if (loadingOverlay != null) {
            contentLayout.setEnabled(true);
            if (stackItem.pager != null) {
                stackItem.pager.setEnabled(true);
            }
            // Transitions need API 19, and the delayed transition must start before removeView so
            // that the removal is animated. The reveal's first argument depends on the layout
            // direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(containerFrame, new CircularRevealVisibility(BaseApplication.getInstance().isRtl() ? 2f : -1f, 0.8f));
            }
            containerFrame.removeView(loadingOverlay);
            // Cleared so that handleBack and later calls see no overlay.
            loadingOverlay = null;
        }
    }

    public void onNextClick(View view) {
        // Next on the overlay asks the stack item to remove itself instead of advancing a step.
        stackItem.requestRemoval();
    }

    public void onCancelClick(View view) {
        removeLoadingOverlay();
    }

    public void setForceNextDisabled(boolean forceNextDisabled) {
        // Refreshes only when the flag actually changes.
        if (this.forceNextDisabled != forceNextDisabled) {
            this.forceNextDisabled = forceNextDisabled;
            refreshNextButton();
        }
    }

    public void setNextButtonText(CharSequence text) {
        if (nextButton == null) throw new IllegalStateException("You must have already added a button");
        if (text == null) {
            // Null restores the default next label.
            nextButton.setText(StringResources.utils_common_next_action);
        } else {
            nextButton.setText(text);
        }
    }
}
