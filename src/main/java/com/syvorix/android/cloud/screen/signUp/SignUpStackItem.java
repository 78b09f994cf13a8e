/*
 * Runs a six-step sign-up flow as a stack item: a swipeable pager holds the step pages, and a step
 * indicator sits along the bottom. The adapter builds each step page lazily and keeps it, and
 * every step shares one SignUpInfoHolder. updateStepIndicators colours the indicator and grows or
 * shrinks the number of swipeable pages to the run of valid steps, capped at currentStep + 1. In
 * right-to-left layouts the pager order is mirrored, so logical step indexes go through
 * toDisplayIndex before reaching the pager. createView must run before the pager-dependent
 * methods, and onContentRemoved clears that state again.
 */
package com.syvorix.android.cloud.screen.signUp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;

import view.binding.ViewBindingsKt;
import app.dataflow.operators.ParcelUtil;
import app.account.BackgroundSources;
import app.account.Colors;
import app.account.StringResources;
import app.signup.step.AdditionalInfoPage;
import app.signup.step.BaseSignUpStep;
import app.signup.step.BirthdateStep;
import app.signup.step.EmailPage;
import app.signup.step.RegistrationView;
import app.signup.step.SignUpInfoHolder;
import app.signup.step.TextInputStep;
import app.signup.step.UsernamePage;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ScrimInsetsLayout;
import app.ui.widget.StepIndicatorView;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.pager.parallax.ParallaxViewPager;
import app.ui.binding.ImageBindings;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ViewIdUtils;
import app.animation.reveal.CircularRevealVisibility;
import app.base2.BaseApplication;
import app.ui.widget2.PagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The email can be pre-filled from saved instance state or from the item's arguments; both read
 * the same bundle key.
 */
public class SignUpStackItem extends BaseStackItem {
    /**
     * Shared by every step page, so values entered on one page are visible to the others.
     */
    public final SignUpInfoHolder infoHolder = new SignUpInfoHolder();
    public ParallaxViewPager pager;
    public StepsAdapter stepsAdapter;
    public StepIndicatorView stepIndicator;
    /**
     * Highest logical step index reached so far. updateStepIndicators reads it to decide which
     * steps are enabled and how many pages may be swiped to.
     */
    public int currentStep = 0;

    public SignUpStackItem(StackManager stackManager) {
        super(stackManager);
        // Keeps this item's top offset following the container's small top padding value.
        targetVisualTop.bindTo(stack.container.getSmallTargetVisualTopPadding());
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String email = savedInstanceState.getString("com.syvorix.android.cloud.screen.signUp.SignUpStackItem.EMAIL", null);
            // A missing key leaves the holder's current email unchanged.
            if (email != null) infoHolder.email.setValue(email);
        }
    }

    @Override
    public View newPrimaryView() {
        return createHeroView();
    }

    @Override
    public ToolbarStatusHolder createToolbarView() {
        ToolbarStatusHolder holder = super.createToolbarView();
        holder.setEnableToolbarScrim(false);
        holder.setEnableStatusBarScrim(true);
        return holder;
    }

    @Override
    public View newSecondaryView() {
        // Builds a fresh holder from the base class's toolbar builder and sets the same scrim
        // flags as createToolbarView: no toolbar scrim, status-bar scrim on.
        ScrimInsetsLayout holder = super.createToolbarView();
        holder.setEnableToolbarScrim(false);
        holder.setEnableStatusBarScrim(true);
        return holder;
    }

    @Override
    public void setupDrawerToggle(ToolbarContainer container) {
    }

    @Override
    public void setupBackNavigation(ToolbarContainer container) {

    }

    @Override
    public boolean isContentPersistent() {
        return false;
    }

    /**
     * Clearing these fields turns onBackPressed, updateStepIndicators and navigateToStep into no-ops
     * until createView runs again.
     */
    @Override
    public void onContentRemoved(View view) {
        super.onContentRemoved(view);
        // Calls onShow on each step that was ever created; slots never instantiated stay null and
        // are skipped.
        for (int i = 0; i < 6; i++) {
            if (stepsAdapter.steps[i] != null) stepsAdapter.steps[i].onShow();
        }
        pager = null;
        stepsAdapter = null;
        stepIndicator = null;
    }

    @Override
    public boolean onBackPressed() {
        // The current page first gets a chance to consume back itself. The pager item is mapped to
        // its logical step index before the lookup.
        if (stepsAdapter != null && pager != null && stepsAdapter.steps[toDisplayIndex(pager.getCurrentItem())] != null && stepsAdapter.steps[toDisplayIndex(pager.getCurrentItem())].handleBack())
            return true;

        if (pager != null && pager.isEnabled() && toDisplayIndex(pager.getCurrentItem()) > 0) {
            // The item is turned into a logical index, decreased by one, then mapped back to a
            // pager item. For example, in RTL with 3 pages, item 0 is logical step 2, which
            // becomes step 1 and then pager item 1.
            pager.setCurrentItem(toDisplayIndex(toDisplayIndex(pager.getCurrentItem()) - 1));
            return true;
        } else if (pager != null && stepsAdapter != null && toDisplayIndex(pager.getCurrentItem()) == 0) {
            // On the first logical step, back only leaves the screen if no created step reports
            // entered input.
            boolean hasData;
            if (stepsAdapter != null) {
                boolean anyHasInput = false;
                for (int i = 0; i < 6; i++) {
                    if (stepsAdapter.steps[i] != null && stepsAdapter.steps[i].hasInput()) {
                        anyHasInput = true;
                        break;
                    }
                }
                hasData

                        = anyHasInput;
            } else hasData = false;
            // With data present, back is consumed and a confirm overlay is shown instead. If that
            // overlay already exists, back is still consumed without adding a second one.
            if (hasData) {
                if (stepsAdapter.steps[0] != null) {
                    final BaseSignUpStep firstStep = stepsAdapter.steps[0];
                    // Asks for confirmation before leaving and losing the entered data
                    if (firstStep.loadingOverlay == null) {
                        // The step content and the pager are disabled while the overlay is up, so
                        // the step underneath cannot be edited or swiped.
                        firstStep.contentLayout.setEnabled(false);
                        ViewGroup stepPager = firstStep.stackItem.pager;
                        if (stepPager != null) {
                            stepPager.setEnabled(false);
                        }
                        (firstStep.loadingOverlay = new LinearLayout(firstStep.getContext())).setOrientation(LinearLayout.VERTICAL);
                        int padding = Dimens.padding;
                        firstStep.loadingOverlay.setPadding(padding, padding, padding, padding);
                        firstStep.loadingOverlay.setGravity(Gravity.CENTER);
                        firstStep.loadingOverlay.setBackgroundColor(ColorUtils.resolveColor(firstStep.getContext(), Colors.md_red_500));
                        // Clicks on the overlay itself go to the step; the Leave button goes to
                        // onNextClick and the Stay button to onCancelClick.
                        firstStep.loadingOverlay.setOnClickListener(v -> firstStep.onOverlayClick(v));
                        TextView question = new TextView(firstStep.getContext());
                        question.setText(StringResources.users_registration_exit_and_lose_data_question);
                        question.setTextColor(Color.WHITE);
                        question.setGravity(Gravity.CENTER);
                        firstStep.loadingOverlay.addView(question);
                        LinearLayout buttons = new LinearLayout(firstStep.getContext());
                        buttons.setOrientation(LinearLayout.HORIZONTAL);
                        buttons.setPadding(0, Dimens.spacing, 0, 0);
                        firstStep.loadingOverlay.addView(buttons);
                        Button leave = new Button(firstStep.getContext(), null, android.R.attr.borderlessButtonStyle);
                        leave.setText(StringResources.utils_common_leave);
                        leave.setTextColor(Color.WHITE);
                        leave.setOnClickListener(v -> firstStep.onNextClick(v));
                        Button stay = new Button(firstStep.getContext(), null, android.R.attr.borderlessButtonStyle);
                        stay.setText(StringResources.utils_common_stay);
                        stay.setTextColor(Color.WHITE);
                        stay.setOnClickListener(v -> firstStep.onCancelClick(v));
                        // Three equal-weight spacers around the two buttons give the same gap on
                        // both sides and between them.
                        buttons.addView(new Space(firstStep.getContext()), new LinearLayout.LayoutParams(0, -1, 1.0F));
                        buttons.addView(stay);
                        buttons.addView(new Space(firstStep.getContext()), new LinearLayout.LayoutParams(0, -1, 1.0F));
                        buttons.addView(leave);
                        buttons.addView(new Space(firstStep.getContext()), new LinearLayout.LayoutParams(0, -1, 1.0F));
                        // On API 19 and above the overlay appears with a circular reveal. The RTL
                        // check picks the reveal's starting parameter.
                        if (Build.VERSION.SDK_INT >= 19) {
                            CircularRevealVisibility transition = new CircularRevealVisibility(BaseApplication.getInstance().isRtl() ? 2.0F : -1.0F, 0.8F);
                            TransitionManager.beginDelayedTransition(firstStep.containerFrame, transition);
                        }
                        firstStep.containerFrame.addView(firstStep.loadingOverlay);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts this stack item with no arguments, so no email is pre-filled this way.
     */
    public static void launch (Context context) {
        DesignApplication.getInstance().startItemSimple (context, SignUpStackItem.class, null);
    }

    @Override
    public View createView() {
        // A new view always starts at the first step.
        currentStep = 0;

        RelativeLayout rl = new RelativeLayout(getHostContext());
        // Bottom padding equal to the navigation bar height keeps the indicator above the system
        // navigation bar.
        ViewBindingsKt.setPaddingBottom(rl, stack.container.getNavigationBarHeight());
        stepIndicator = new StepIndicatorView(getHostContext());
        stepIndicator.setDrawPartialIndicator(true);
        stepIndicator.setEnabledColor(ColorUtils.resolveColor(getHostContext(), Colors.md_teal_500));
        stepIndicator.setDrawAbove(true);
        // The indicator line is drawn 2dp high inside a 5dp-tall view.
        float indicatorHeight = Dimens.dpToPxFloat(2);
        stepIndicator.setIndicatorHeight(indicatorHeight);
        int color = ColorUtils.getPrimaryColor(getHostContext());
        stepIndicator.setCurrentPositionColor(color);
        stepIndicator.setCurrentPositionErrorColor(color);
        ViewIdUtils.ensureViewId(stepIndicator);
        RelativeLayout.LayoutParams indicatorLp = new RelativeLayout.LayoutParams(-1, Dimens.dpToPx(5));
        indicatorLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        pager = new ParallaxViewPager(getHostContext());
        pager.setApplyDefaultBehaviorInLayoutManager(true);
        stepsAdapter = new StepsAdapter();
        // A new adapter defaults to 6 pages, so this cuts it to 1. Because the pager has no
        // adapter yet at this point, only the count field changes.
        stepsAdapter.setStepCount(1);
        pager.setAdapter(stepsAdapter);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ABOVE, stepIndicator.getId());
        // A negative bottom margin equal to the line height lets the pager overlap the indicator
        // by 2dp.
        lp.bottomMargin = (int) -indicatorHeight;

        rl.addView(pager, lp);
        rl.addView(stepIndicator, indicatorLp);
        stepIndicator.currentPosition.setValue(6);
        // Indicator progress follows the displayed pager position plus one. At logical position 0
        // it shows 1, and halfway to the next page it shows 1.5. The page count argument is
        // ignored.
        stepIndicator.progress.bindTo(ParcelUtil.<Integer, Float, Float>combineTwoFields(pager.getPageCount(), pager.getPagerPosition(), (pageCount, position) -> toDisplayPosition(position) + 1));

        if (arguments != null) {
            String email = arguments.getString("com.syvorix.android.cloud.screen.signUp.SignUpStackItem.EMAIL", null);
            if (email != null) infoHolder.email.setValue(email);
        }

        // Forces the soft keyboard to show when the view is created.
        InputMethodManager imm = (InputMethodManager) getHostContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        return rl;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // The item's own page count is fixed at 6, while the adapter's count varies; the pager
        // position is exposed in logical order.
        pageCount.setValue(6);
        pagerPosition.bindTo(ParcelUtil.<Integer, Float, Float>combineTwoFields(pager.getPageCount(), pager.getPagerPosition(), (pageCount, position) -> toDisplayPosition(position)));
        bindTabs(pager);
    }

    /**
     * Mirrors a fractional pager position in RTL using the pager's current page count. With 3
     * pages, position 0.5 becomes 1.5; in LTR the position is returned as is.
     */
    public final float toDisplayPosition(float pos) {
        if (BaseApplication.getInstance().isRtl())
            return pager.getPageCount().getValue() - 1 - pos;
        else return pos;
    }

    @Override
    public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        WrappedViewLayout<? extends MatrixImageView> wal = super.createHeroView();
        // The hero view shows the cloud background and carries a toolbar titled for registration,
        // with its scrim at half opacity.
        ImageBindings.setImageValue(wal.getWrappedView(), BackgroundSources.cloudBackground);

        Context context = getHostContext();
        // Toolbar
        ToolbarContainer toolbarContainer = new ToolbarContainer(context, context);
        toolbarContainer.styleToolbar();
        toolbarContainer.getToolbar().setTitle(StringResources.users_common_registration);
        ScrimInsetsLayout toolbarView = new ToolbarStatusHolder(getHostContext());
        toolbarView.setWrappedView(toolbarContainer);
        toolbarView.toolbarScrimAlpha.setValue(0.5f);
        wal.setToolbar(toolbarView);
        return wal;
    }

    /**
     * Maps between pager items and logical step indexes; the mapping is its own inverse. In RTL
     * with 4 pages, 0 maps to 3 and 3 maps to 0. It relies on pager being non-null.
     */
    public final int toDisplayIndex(int position) {
        if (BaseApplication.getInstance().isRtl()) return pager.getPageCount().getValue() - 1 - position;
        else return position;
    }

    public class StepsAdapter extends PagerAdapter {
        /**
         * Step pages indexed by logical step. They are kept after destroyItem, so a page's input
         * survives being swiped away and rebuilt.
         */
        public final BaseSignUpStep[] steps = new BaseSignUpStep[6];
        /**
         * Steps handed out by instantiateItem during the current update; finishUpdate attaches
         * them and then empties this list.
         */
        public final List<BaseSignUpStep> attachedSteps = new ArrayList<>();
        public int stepCount = 6;

        /**
         * Changing the count notifies the pager wrapper. In RTL the adapter is detached and
         * reattached, because every pager item now maps to a different logical step. An unchanged
         * count does nothing.
         */
        public void setStepCount(int stepCount) {
            if (this.stepCount != stepCount) {
                this.stepCount = stepCount;
                if (pager != null && pager.getAdapter() != null) {
                    PagerView.PagerAdapterWrapper adapter = pager.getAdapter();
                    if (BaseApplication.getInstance().isRtl()) {
                        pager.setAdapter(null);
                        adapter.onSourceChanged(false);
                        pager.setAdapter(adapter);
                    } else adapter.onSourceChanged(false);
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Mirrors the pager position using stepCount, so in RTL with 3 steps pager item 0
            // builds logical step 2.
            if (BaseApplication.getInstance().isRtl()) position = stepCount - position - 1;
            BaseSignUpStep step = steps[position];
            if (step == null) {
                switch (position) {
                    case 0:
                        // Each logical index always gets the same page type, built once and reused
                        // afterwards.
                        steps[position] = step = new UsernamePage(SignUpStackItem.this, infoHolder, position);
                        break;
                    case 1:
                        steps[position] = step = new EmailPage(SignUpStackItem.this, infoHolder, position);
                        break;
                    case 2:
                        steps[position] = step = new TextInputStep(SignUpStackItem.this, infoHolder, position);
                        break;
                    case 3:
                        steps[position] = step = new AdditionalInfoPage(SignUpStackItem.this, infoHolder, position);
                        break;
                    case 4:
                        steps[position] = step = new BirthdateStep(SignUpStackItem.this, infoHolder, position);
                        break;
                    case 5:
                        steps[position] = step = new RegistrationView(SignUpStackItem.this, infoHolder, position);
                        break;
                    default:
                        // Only logical indexes 0 to 5 exist.
                        throw new IllegalArgumentException("Position " + position + " not valid");
                }
            }
            attachedSteps.add(step);
            return step;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each step object is itself the page view, so identity decides the match.
            return view == o;
        }

        @Override
        public int getCount() {
            return stepCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; the step stays cached in steps.
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            for (int i = 0; i < attachedSteps.size(); i++) {
                // Steps still attached to a parent are skipped, so a reused page is not added
                // twice.
                if (attachedSteps.get(i).getParent() == null) {
                    container.addView(attachedSteps.get(i));
                }
            }
            attachedSteps.clear();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            BaseSignUpStep step = (BaseSignUpStep) object;
            // Steps that report canGoBack close the keyboard when they become the current page.
            if (step.canGoBack()) {
                InputMethodManager imm = (InputMethodManager) getHostContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(step.getWindowToken(), 0);
            }
        }
    }

    public void updateStepIndicators() {
        // This is a no-op until createView has built the pager, indicator and adapter.
        if (pager == null || stepIndicator == null || stepsAdapter == null) return;

        for (int i = 0; i <= currentStep; i++) {
            // Steps up to currentStep show ERROR when they say next should be disabled, and
            // ENABLED otherwise; later steps show DISABLED.
            boolean error = stepsAdapter.steps[i] != null && stepsAdapter.steps[i].shouldDisableNext();
            stepIndicator.setStepStatus(toDisplayIndex(i), error ? StepIndicatorView.StepStatus.ERROR : StepIndicatorView.StepStatus.ENABLED);
        }
        for (int i = currentStep + 1; i < pager.getPageCount().getValue(); i++) {
            stepIndicator.setStepStatus(toDisplayIndex(i), StepIndicatorView.StepStatus.DISABLED);
        }

        // maxStep starts at 1 and grows by one for each valid step in an unbroken run from step 0.
        // For example, if steps 0 and 1 are valid and step 2 is not, maxStep is 3; with
        // currentStep 4 the pager then allows min(5, 3) = 3 pages.
        int maxStep = 1;
        for (int i = 0; i < 6 && stepsAdapter.steps[i] != null; i++) {
            if (stepsAdapter.steps[i].isValid()) maxStep++;
            else break;
        }

        stepsAdapter.setStepCount(Math.min(currentStep + 1, maxStep));
    }

    public void navigateToStep(Class<? extends BaseSignUpStep> step) {
        if (stepsAdapter == null || pager == null) return;

        int index;
        // Maps a step class to its fixed logical index, matching the order used by
        // instantiateItem.
        if (step == UsernamePage.class) index = 0;
        else if (step == EmailPage.class) index = 1;
        else if (step == TextInputStep.class) index = 2;
        else if (step == AdditionalInfoPage.class) index = 3;
        else if (step == BirthdateStep.class) index = 4;
        else if (step == RegistrationView.class) index = 5;
        else throw new IllegalStateException("Invalid step class " + step.getName());

        // The logical index is mirrored for RTL before it reaches the pager.
        pager.setCurrentItem(toDisplayIndex(index));
    }
}
