/*
 * Builds a card-style screen in the stack: a hero image with its own styled toolbar, and a padded,
 * centered content card inside a scroll view that subclasses fill through createContent. The
 * loadingState field drives the loading overlay through an observer. showMessage and
 * setMessageVisible show or hide a status view with a circular reveal transition, and showMessage
 * falls back to a toast once the views are released. The constructor subscribes accountsListener
 * so the screen pops itself when its userUid is missing from a loaded account set, and destroy
 * removes that subscription. View references are created in createView and createHeroView and
 * nulled in releaseViews and onPreviousHeroImage, so code that can run afterwards checks them for
 * null.
 */
package com.syvorix.android.cloud.screen;

import android.content.Context;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;

import app.account.AccountManager;
import app.account.UserAccount;
import app.accounts.CenteredFrameLayout;
import app.accounts.LoadingFrameLayout;
import app.accounts.StatusView;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.stack2.StackManager;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ScrimInsetsLayout;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.pager.parallax.PaddedFrameLayout;
import app.pager.parallax.PaddedScrollView;
import app.ui.util.Dimens;
import app.ui.util.ToastUtils;
import app.base2.BaseApplication;
import app.animation.reveal.CircularRevealVisibility;
import app.dataflow.FieldFactory;
import app.dataflow.WritableField;
import view.binding.ViewBindingsKt;
import app.data.async.Loaded;
import app.data.async.Signal;
import f.a.c.observer.ChangeListener;

import app.util.ViewUtils;

import java.util.Set;

/**
 * Base class for a screen displaying its content in a card.
 * <p>
 * The class has some helper methods to show messages and loading.
 */
public abstract class AbstractCloudCardStackItem extends BaseStackItem {

    /**
     * Does nothing unless userUid is set and the signal is Loaded. Otherwise it scans the set for
     * a matching uid and asks the stack to pop this screen only when none matches. Example:
     * userUid u1 with a loaded set of u2 and u3 pops the screen, while a set containing u1 returns
     * early. An empty loaded set also pops it.
     */
    public final ChangeListener<Signal<Set<UserAccount>>> accountsListener = (f, value1) -> {
        final Signal<Set<UserAccount>> signal = value1;
        if (AbstractCloudCardStackItem.this.userUid != null && signal instanceof Loaded) {
            final Set<UserAccount> value = ((Loaded<Set<UserAccount>>) signal).value;
            for (UserAccount user : value) {
                if (user.uid.equals(AbstractCloudCardStackItem.this.userUid)) {
                    // The user still exists
                    return;
                }
            }
            // The user has been deleted, close this screen
            stack.requestPop(AbstractCloudCardStackItem.this);
        }
    };
    /**
     * Holds the loading flag apart from the views, so setLoading can be called before createView;
     * loadingView observes it once it is built.
     */
    public final WritableField<Boolean> loadingState = FieldFactory.wrapValue(false);
    /**
     * Uid of the account this screen belongs to. While it is null, the accounts listener never
     * closes the screen.
     */
    public String userUid;
    public FrameLayout contentFrame;
    public LoadingFrameLayout loadingView;
    public StatusView messageView;

    public ToolbarContainer header;
    public ScrimInsetsLayout<ToolbarContainer> toolbarContainer;

    public AbstractCloudCardStackItem(StackManager stackManager) {
        super(stackManager);
        AccountManager accountManager = AccountManager.instance;
        if (accountManager == null)
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        // Registered here and removed again in destroy; until then the listener keeps a reference
        // to this screen.
        accountManager.userData.localActionsPending.asFlow().getListeners().addListener(accountsListener);
        // Binds the screen's visual top to the container's small top padding, which matches the
        // small top padding chosen for the padded frame in createView.
        targetVisualTop.bindTo(stack.container.getSmallTargetVisualTopPadding());
    }

    // region View creation
    @Override
    public ToolbarStatusHolder createToolbarView() {
        ToolbarStatusHolder t = super.createToolbarView();
        t.setEnableStatusBarScrim(false);
        return t;
    }

    @Override
    public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        WrappedViewLayout<? extends MatrixImageView> heroView = super.createHeroView();
        configureHeroImage(heroView.getWrappedView());

        Context context = getContext();
        // The default toolbar is replaced by a styled ToolbarContainer wrapped in a
        // ScrimInsetsLayout. Both references are kept so updateTitle can change the title text and
        // the scrim later.
        header = new ToolbarContainer(context, context);
        header.styleToolbar();

        toolbarContainer = new ScrimInsetsLayout<>(getContext());
        toolbarContainer.setWrappedView(header);
        heroView.setToolbar(toolbarContainer);

        // Must come after header and toolbarContainer are assigned, because updateTitle returns
        // early while either one is null.
        updateTitle();
        return heroView;
    }

    /**
     * Can be overridden to configure the hero image
     */
    public void configureHeroImage(MatrixImageView imageView) {
    }

    @Override
    public ScrollView createView() {
        PaddedFrameLayout paddedFrame = new PaddedFrameLayout(getContext());
        paddedFrame.setUseSmallTopPadding(true);

        // Worked case for the touch filter: with width 1000 and paddings of 100 on each side, an
        // ACTION_DOWN at x 50 or x 950 is dropped and one at x 500 is dispatched. Every non-down
        // action passes through, so gestures that have already started keep working.
        ScrollView scrollView = new PaddedScrollView(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Forbid the user from interacting beyond the padded frame:
                // do not dispatch the ACTION_DOWN event if it is outside the padded bounds
                return ((ev.getX() > paddedFrame.getPaddingLeft() && ev.getX() < getWidth() - paddedFrame.getPaddingRight())
                        || ev.getActionMasked() != MotionEvent.ACTION_DOWN) && super.dispatchTouchEvent(ev);
            }
        };
        // Stretches the padded frame to at least the viewport height, even when the content is
        // short.
        scrollView.setFillViewport(true);

        paddedFrame.setClipChildren(false);
        paddedFrame.setApplyDefaultBehaviorInLayoutManager(true);
        scrollView.addView(paddedFrame);

        final FrameLayout centeredFrame = new CenteredFrameLayout(getContext());
        paddedFrame.addView(centeredFrame);

        contentFrame = new FrameLayout(getContext());
        // Bottom padding equals the navigation bar height, so the last content is not drawn under
        // the bar.
        ViewBindingsKt.setPaddingBottom(contentFrame, stack.container.getNavigationBarHeight());
        centeredFrame.addView(contentFrame);

        ItemBackgroundDrawable d = ViewUtils.applyItemBackground(contentFrame);
        d.setBottomLeftRadius(0f);
        d.setBottomRightRadius(0f);

        loadingView = new LoadingFrameLayout(getContext());
        ViewUtils.observe(loadingView, loadingState, this::updateLoadingVisibility);
        loadingView.setVisibility(View.GONE);

        messageView = new StatusView(getContext(), null);
        messageView.setVisibility(View.GONE);

        // Subclass views are added before the loading and message views, so in this FrameLayout
        // those two are drawn on top of the content.
        createContent(contentFrame);

        contentFrame.addView(loadingView);
        contentFrame.addView(messageView);

        return scrollView;
    }

    /**
     * Allows the implementor of this class to add views to the content frame.
     */
    public void createContent(FrameLayout contentFrame) {
    }

    @Override
    public void onPreviousHeroImage(WrappedViewLayout previousHeroImage) {
        // The hero view is being replaced, so the toolbar references are dropped. updateTitle does
        // nothing until createHeroView runs again.
        header = null;
        toolbarContainer = null;
    }
    // endregion View creation

    // region Message and loading status
    public void setLoading(boolean loading) {
        loadingState.setValue(loading);
    }

    public void updateLoadingVisibility(Boolean loading) {
        // On KitKat and later, the change is animated as a circular reveal from the center of
        // contentFrame (0.5, 0.5). Older versions switch visibility without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && contentFrame != null)
            TransitionManager.beginDelayedTransition(contentFrame, new CircularRevealVisibility(0.5f, 0.5f));
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Once releaseViews has run, messageView is null. The text is then shown as a long toast
     * instead, and the status level is not shown.
     */
    public void showMessage(String realErrorMessage, StatusView.StatusLevel level) {
        if (messageView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && contentFrame != null)
                TransitionManager.beginDelayedTransition(contentFrame, new CircularRevealVisibility(0.5f, 0.5f));
            messageView.setMessageText(realErrorMessage);
            messageView.setStatus(level);
            setMessageVisible(true);
        } else
            ToastUtils.showToast(getContext(), realErrorMessage, Toast.LENGTH_LONG);
    }

    public void setMessageVisible(boolean visible) {
        if (messageView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && contentFrame != null)
                TransitionManager.beginDelayedTransition(contentFrame, new CircularRevealVisibility(0.5f, 0.5f));

            messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    // endregion Message and loading status

    // region General stuff
    public void updateTitle() {
        if (header == null || toolbarContainer == null) return;

        // A null title clears the toolbar text, makes the scrim fully transparent and passes true
        // to updateNavigationIcon. A title gives a half-opaque scrim and passes false.
        final String title = getStackTitle();
        final boolean isNavigationBack;
        if (title == null) {
            header.getToolbar().setTitle("");
            toolbarContainer.toolbarScrimAlpha.setValue(0f);
            isNavigationBack = true;
        } else {
            toolbarContainer.toolbarScrimAlpha.setValue(0.5f);
            header.getToolbar().setTitle(title);
            isNavigationBack = false;
        }
        updateNavigationIcon(isNavigationBack);
    }

    @Override
    public void onContentRemoved(View contentView) {
        super.onContentRemoved(contentView);
        // Clears the view references once the content is removed. Subclasses override releaseViews
        // to clear their own views as well.
        releaseViews((ScrollView) contentView);
    }

    public void releaseViews(ScrollView view) {
        contentFrame = null;
        messageView = null;
        loadingView = null;
    }

    @Override
    public void destroy() {
        // Undoes the constructor's accountsListener, so a closed screen no longer follows the accounts.
        AccountManager.getInstance().userData.localActionsPending.asFlow().getListeners().remove(accountsListener);
        super.destroy();
    }

    @Override
    public boolean isContentPersistent() {
        return false;
    }

    /**
     * Applies the standard padding to the left, top and right sides of the given view.
     * You can use this to apply the standard padding to the content.
     */
    public void applyPadding(View view) {
        // Bottom padding stays 0, because contentFrame already adds the navigation bar height at
        // the bottom.
        final int padding = Dimens.PADDING;
        view.setPadding(padding, padding, padding, 0);
    }

    /**
     * This is displayed in the toolbar
     */
    public String getStackTitle() {
        // The default of null gives the untitled toolbar state in updateTitle; subclasses return a
        // string to show a title.
        return null;
    }
    // endregion General stuff
}
