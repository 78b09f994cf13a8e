/*
 * Shows one user's profile as a stack screen with a blurred avatar header, a username toolbar
 * title, a profile card, an optional external accounts card, a user list, a device list, an
 * actions card and a floating button. open packs the shown user's uid and the viewer's uid into a
 * Bundle, and onInitialize turns them into the source of accountAndUser. The constructor has
 * already derived userFlow and isSelf from that pair and the active account, so both stay empty
 * until onInitialize runs. createView binds every card to these flows, onRefresh asks the server
 * for the user again, and onContentViewDetached drops the view references.
 */
package com.syvorix.android.cloud.screen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import app.account.AccountManager;
import app.account.BackgroundSources;
import app.core.DrawableIds;
import app.account.StringResources;
import app.account.UserAccount;
import app.net.user.UserRequest;
import app.ui.account.FabMarginUpdater;
import app.ui.account.UserAccountsLoader;
import app.ui.account.UserBinder;
import app.ui.account.UserListRenderer;
import app.ui.account.UserProfileButtonFactory;
import app.accounts.CenteredFrameLayout;
import app.accounts.TelreDorView;
import app.accounts.LargeTextView;
import app.accounts.UserDeviceListView;
import app.accounts.UserDevicesLoader;
import app.ui.profile.AccountActionsView;
import app.ui.profile.UserView;
import app.ui.theme.DesignApplication;
import app.ui.theme.ViewFactories;
import ui.transition.holder.ViewInfoHolder;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.overlay.stack.ViewTransitionStrategy;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.TouchableFrameLayout;
import app.ui.widget.WrappedViewLayout;
import app.ui.bounded.BoundedTouchCoordinatorLayout;
import app.pager.parallax.PaddedScrollView;
import app.pager.parallax.PaddedView;
import app.entity.EntityType2;
import app.core2.TaggedData;
import app.ui.util.Dimens;
import app.ui.util.ViewIdUtils;
import java.util.HashMap;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.base2.BaseApplication;
import app.dataflow.MutableField;
import app.dataflow.field.ObservableField;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import view.binding.ViewBindings;
import app.view.binding.FlowOpsKt;
import app.ui.binding.ImageBindings;
import app.image.transform.BlurTransformation;
import f.a.c.observer.ObserverRegistry;
import app.data.async.FlowStrategies;
import app.data.async.Signal;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.ui.util.ViewStyles;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.cache.memory.ImageViewExtensions;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import app.util.ViewUtils;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Implements OnRefreshListener itself, so the pull-to-refresh gesture set up in createView calls
 * onRefresh directly.
 */
public final class UserProfileStackItem
        extends BaseStackItem
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys shared by open and onInitialize. KEY_TAG holds the viewing account's uid or
     * null.
     */
    private static final String KEY_USER_UID = "user_uid";
    private static final String KEY_TAG = "tag";

    /**
     * Emits TaggedData of an account user and the shown user, built by UserPairTransform from
     * accountAndUser and the active account. The profile card, device list, actions view and
     * button listener all read it.
     */
    public final Retryable<TaggedData<User>> userFlow;
    /**
     * True only while the pair's account user is the shown user and that user is logged in, and
     * false whenever the derived value is missing. It drives the visibility of the self-only cards
     * and the button.
     */
    public final Field2<Boolean> isSelf;

    public BoundedTouchCoordinatorLayout container;
    /**
     * Starts as an empty state and gets its source only in onInitialize. Every derived flow in
     * this class hangs off it.
     */
    public final MutableObservable<Pair<UserAccount, User>> accountAndUser = FlowKt.emptyState();
    public ViewGroup profileCard;
    public AccountActionsView headerView;
    public LinearLayout contentLayout;
    public SwipeRefreshLayout swipeRefresh;
    public UserDeviceListView statusView;
    public PaddedScrollView scrollView;
    public ViewGroup statsCard;
    public TelreDorView telreDorView;
    public ViewGroup telreDorCard;

    public UserProfileStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
        Intrinsics.checkNotNullParameter(layoutStackManager, "layoutStackManager");
        // AccountManager must be initialized before this screen is constructed, otherwise
        // NotInitializedException is thrown.
        AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        }
        Intrinsics.checkNotNull(accountManager);
        Retryable<UserAccount> activeAccount = accountManager.userData.activeAccount;
        LoadState strategy = FlowStrategies.DEFAULT;
        // The array order fixes the list indices that UserPairTransform reads: index 0 is the pair
        // and index 1 is the active account.
        userFlow = FlowKt.combineAttributes(new Observable[]{accountAndUser, activeAccount}, strategy, new UserPairTransform());
        isSelf = FlowOpsKt.valueOr(accountAndUser.flatMap(SelfCheckTransform.INSTANCE), Boolean.FALSE);
        ObserverRegistry owner = viewTransformer;
        Intrinsics.checkNotNullExpressionValue(owner, "lifecycleOwner");
        // Leaves the screen once the viewed account is no longer logged in
        final class LoggedInObserver extends Lambda
                implements Function1 {
            @Override
            public Object invoke(Object o) {
                Signal isLoggedIn = (Signal) o;
                Intrinsics.checkNotNullParameter(isLoggedIn, "isLoggedIn");
                // Pops only if the user was logged in when onInitialize ran and a loaded false
                // arrives. Non-loaded signals, and a profile opened for a user who was not logged
                // in, never trigger the pop.
                if (UserProfileStackItem.this.loggedIn && isLoggedIn instanceof Loaded && !(Boolean) ((Loaded) isLoggedIn).value) {
                    final StackScreen that = UserProfileStackItem.this;
                    that.stack.requestPop(that);
                }
                return Unit.INSTANCE;
            }

            LoggedInObserver() {
                super(1);
            }
        }
        // The chain runs userFlow through LoggedInCheckTransform, so it follows the login state of
        // the TaggedData's user field.
        FlowKt.listenDefault(owner, userFlow.flatMap(LoggedInCheckTransform.INSTANCE), new LoggedInObserver());
    }

    /**
     * Starts this screen for user. When myUser is given, its uid selects the viewing account;
     * otherwise onInitialize uses the active account. Throws NotInitializedException if
     * DesignApplication is not set up.
     */
    public static final void open(Context context, User user, User myUser) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(user, "user");
        DesignApplication navigator = DesignApplication.instance;
        if (navigator == null) {
            throw new BaseApplication.NotInitializedException(DesignApplication.class);
        }
        String uid = user.getUid();
        Intrinsics.checkNotNullParameter(uid, "userUid");
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_UID, uid);
        bundle.putString(KEY_TAG, myUser != null ? myUser.getUid() : null);
        // The uid strings are all the screen receives; onInitialize rebuilds the User and the
        // account from them.
        navigator.startItem(context, UserProfileStackItem.class, bundle, 1, null);
    }

    /**
     * Snapshot taken in onInitialize of whether the shown user was logged in at that moment. It is
     * assigned nowhere else, so it never follows later login changes.
     */
    public boolean loggedIn;

    @Override
    public void onInitialize(Bundle bundle) {
        // Requires the bundle written by open; a missing bundle or uid throws NullPointerException
        // from checkNotNull.
        Intrinsics.checkNotNull(bundle);
        EntityType2 companion = User.Companion;
        String uid = bundle.getString(KEY_USER_UID);
        Intrinsics.checkNotNull(uid);
        User user = (User) companion.getInstance(uid);
        // A fake user is rejected with IllegalStateException.
        if (user.isFake()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        UserAccount tagAccount;
        String tag = bundle.getString(KEY_TAG);
        // Without a tag the lookup is skipped and the active account is used below.
        if (tag != null) {
            AccountManager accountManager = AccountManager.instance;
            if (accountManager == null) {
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager);
            // A null result here, as well as a missing tag, makes the screen fall back to the
            // active account.
            tagAccount = accountManager.getLoggedInUser(tag);
        } else {
            tagAccount = null;
        }

        Observable accountSource;
        // A found account is wrapped as a constant value, so the screen stays on that account.
        // Otherwise the source is the active account flow, and the pair changes whenever the
        // active account changes.
        if (tagAccount != null) {
            accountSource = FlowKt.attributeOfValue(tagAccount);
        } else {
            AccountManager accountManager = AccountManager.instance;
            if (accountManager == null) {
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager);
            accountSource = accountManager.userData.activeAccount;
        }
        // Setting the source here fills accountAndUser, which in turn feeds userFlow, isSelf and
        // every binding made in createView.
        accountAndUser.setSource(accountSource.mapTo(new PairWithUserTransform(user)));
        AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        }
        Intrinsics.checkNotNull(accountManager);
        // Checked by uid against the accounts logged in at this moment.
        loggedIn = accountManager.isLoggedIn(user.getUid());
    }

    @Override
    public ToolbarStatusHolder doCreateToolbarView() {
        ToolbarStatusHolder tabbedToolbar = super.doCreateToolbarView();
        Intrinsics.checkNotNullExpressionValue(tabbedToolbar, "super.doCreateToolbarView()");
        ToolbarContainer wrappedView = tabbedToolbar.getWrappedView();
        Intrinsics.checkNotNullExpressionValue(wrappedView, "tabbedToolbar.wrappedView");
        // The title stays an empty string until the pair is available.
        wrappedView.getToolbar().titleText.bindTo(FlowOpsKt.valueOr(accountAndUser.flatMap(UsernameTransform.INSTANCE), ""));
        return tabbedToolbar;
    }

    @Override
    public View createView() {
        container = new BoundedTouchCoordinatorLayout(getContext());

        swipeRefresh = new SwipeRefreshLayout(getContext());
        ViewGroup group = container;
        Intrinsics.checkNotNull(group);
        group.addView(swipeRefresh);
        Intrinsics.checkNotNull(swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        Intrinsics.checkNotNull(swipeRefresh);
        // Keeps the spinner's default start offset and sets its end position to 100dp.
        swipeRefresh.setProgressViewOffset(false, swipeRefresh.getProgressViewStartOffset(), Dimens.dpToPx(100));
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        scrollView = new PaddedScrollView(context);
        Intrinsics.checkNotNull(container);
        // The container's left and right insets are bound to the scroll view's left and right
        // padding, so the scroll content is padded by those insets.
        WritableField leftInset = container.leftInset;
        PaddedView paddedView = scrollView;
        Intrinsics.checkNotNull(paddedView);
        MutableField<Integer> paddingLeft = paddedView.getPaddingHandler().paddingLeft;
        Intrinsics.checkExpressionValueIsNotNull(paddingLeft, "paddingHandler.paddingLeft()");
        leftInset.bindTo(paddingLeft);
        Intrinsics.checkNotNull(container);
        WritableField rightInset = container.rightInset;
        paddedView = scrollView;
        Intrinsics.checkNotNull(paddedView);
        MutableField<Integer> paddingRight = paddedView.getPaddingHandler().paddingRight;
        Intrinsics.checkExpressionValueIsNotNull(paddingRight, "paddingHandler.paddingRight()");
        rightInset.bindTo(paddingRight);
        Intrinsics.checkNotNull(scrollView);
        ViewIdUtils.ensureViewId(scrollView);
        group = swipeRefresh;
        Intrinsics.checkNotNull(group);
        group.addView(scrollView, -1, -1);
        Intrinsics.checkNotNull(scrollView);
        scrollView.setApplyDefaultBehaviorInLayoutManager(true);
        Intrinsics.checkNotNull(scrollView);
        scrollView.setClipChildren(false);
        FrameLayout centerer = new CenteredFrameLayout(getContext());
        Intrinsics.checkNotNull(scrollView);
        scrollView.addView(centerer);
        contentLayout = new LinearLayout(getContext());
        Intrinsics.checkNotNull(contentLayout);
        // A 104dp bottom padding with clipToPadding off lets the last card scroll up out of that
        // padded area without being clipped at it.
        contentLayout.setPadding(0, 0, 0, Dimens.dpToPx(104));
        contentLayout.setClipToPadding(false);
        contentLayout.setClipChildren(false);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        centerer.addView(contentLayout);
        // Built with fake set to false. The shared-element transition builds a second card through
        // profileCardOf with fake set to true.
        profileCard = createProfileCard(false);
        group = profileCard;
        Intrinsics.checkNotNull(group);
        ViewIdUtils.ensureViewId(group);
        Intrinsics.checkNotNull(contentLayout);
        contentLayout.addView(profileCard);
        AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        }
        Intrinsics.checkNotNull(accountManager);
        Boolean noTelreDor;
        // The external accounts card is built only when cloudSettings has telreDor.
        // Otherwise telreDorCard and telreDorView stay null.
        if (accountManager.cloudSettings.settings == null) {
            noTelreDor = true;
        } else {
            noTelreDor = false;
        }

        // When built, the card and its inner TelreDorView are both bound to isSelf.
        if (!noTelreDor) {
            telreDorCard = new TouchableFrameLayout(getContext());
            Intrinsics.checkNotNull(telreDorCard);
            ViewBindings.setVisible(telreDorCard, isSelf);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Dimens.sectionSpacing;
            Intrinsics.checkNotNull(contentLayout);
            contentLayout.addView(telreDorCard, params);
            LinearLayout mainLayout = new LinearLayout(getContext());
            ViewGroup accountsCard = telreDorCard;
            Intrinsics.checkNotNull(accountsCard);
            accountsCard.addView(mainLayout);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new LargeTextView(getContext(), null);
            mainLayout.addView(title);
            int padding = Dimens.contentPadding;
            title.setPadding(padding, padding, padding, 0);
            title.setText(StringResources.users_external_accounts_title);
            Context accountsContext = getContext();
            Intrinsics.checkNotNullExpressionValue(accountsContext, "context");
            TelreDorView accountsView = new TelreDorView(accountsContext);
            // The accounts view gets its data from accountAndUser through UserAccountsLoader.
            accountsView.getTelreDor().setSource((Observable) accountAndUser.flatMap(UserAccountsLoader.INSTANCE));
            ViewBindings.setVisible(accountsView, isSelf);
            telreDorView = accountsView;
            mainLayout.addView(accountsView);
        }

        LinearLayout followersBlock = new LinearLayout(getContext());
        followersBlock.setOrientation(LinearLayout.VERTICAL);
        followersBlock.setPadding(0, Dimens.sectionSpacing, 0, 0);
        // The block is passed as the listening view and to UserListRenderer, which receives each
        // pair value.
        FlowOpsKt.listen(followersBlock, accountAndUser, new UserListRenderer(followersBlock));
        Intrinsics.checkNotNull(contentLayout);
        contentLayout.addView(followersBlock);
        statsCard = new TouchableFrameLayout(getContext());
        Intrinsics.checkNotNull(statsCard);
        // Like the external accounts card, the device card is visible only while isSelf is true.
        ViewBindings.setVisible(statsCard, isSelf);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = Dimens.sectionSpacing;
        Intrinsics.checkNotNull(contentLayout);
        contentLayout.addView(statsCard, params);
        Context statsContext = getContext();
        Intrinsics.checkNotNullExpressionValue(statsContext, "context");
        UserDeviceListView deviceListView = new UserDeviceListView(statsContext);
        statusView = deviceListView;
        Intrinsics.checkNotNull(deviceListView);
        Observable user = userFlow;
        // The device list is fed from userFlow through UserDevicesLoader, with 4 passed as
        // maxDevices.
        Integer maxDevices = 4;

        Intrinsics.checkNotNullParameter(user, "user");
        MutableObservable userAndDevices = deviceListView.getUserAndDevicesAndMax();
        Intrinsics.checkNotNullParameter(user, "user");
        userAndDevices.setSource(user.flatMap(new UserDevicesLoader(maxDevices)));
        group = statsCard;
        Intrinsics.checkNotNull(group);
        group.addView(statusView);
        FrameLayout actionsCard = new TouchableFrameLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = Dimens.sectionSpacing;
        Intrinsics.checkNotNull(contentLayout);
        contentLayout.addView(actionsCard, layoutParams);
        ViewBindings.setVisible(actionsCard, isSelf);
        AccountActionsView actionsView = new AccountActionsView(actionsCard.getContext());
        // The actions view receives each userFlow value through UserBinder, and its card is shown
        // only for the viewer's own profile.
        FlowOpsKt.listen(actionsView, userFlow, UserBinder.INSTANCE);
        headerView = actionsView;
        actionsCard.addView(actionsView);
        FloatingActionButton buttonView = new FloatingActionButton(getContext());
        ViewIdUtils.ensureViewId(buttonView);
        // Same isSelf rule as the self-only cards.
        ViewBindings.setVisible(buttonView, isSelf);
        buttonView.setSize(FloatingActionButton.SIZE_NORMAL);
        buttonView.setImageResource(fema.moviesfad.R.drawable.ic_create_black_24dp);
        buttonView.setSupportImageTintList(ColorStateList.valueOf(-1));
        buttonView.setCompatElevation(Dimens.dpToPx(6));
        // mapSafe turns each userFlow value into a click handler from UserProfileButtonFactory,
        // which also gets this screen and the button.
        ViewBindings.setOnClickListener(buttonView, userFlow.mapSafe(new UserProfileButtonFactory(this, buttonView)).toFlow());
        CoordinatorLayout.LayoutParams btnParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        btnParams.gravity = 8388693;
        DrawerContainerLayout layoutManager = stack.container;
        Intrinsics.checkNotNullExpressionValue(layoutManager, "layoutManager");
        Field2 navigationBarHeight = layoutManager.getNavigationBarHeight();
        Intrinsics.checkNotNullExpressionValue(navigationBarHeight, "layoutManager.navigationBarHeight");
        // The button's layout params are bound to the navigation bar height through
        // FabMarginUpdater.
        ViewUtils.bind(buttonView, navigationBarHeight, new FabMarginUpdater(btnParams));
        group = container;
        Intrinsics.checkNotNull(group);
        // Added to the coordinator container rather than to the scroll content, so the button does
        // not scroll with the cards.
        group.addView(buttonView, btnParams);
        return container;
    }

    @Override
    public void onRefresh() {
        // Only stops the spinner while the pair has no current value.
        Pair selfOrCloudUser = accountAndUser.getCurrent();
        // With no pair there is nothing to request, so the spinner is stopped at once; with a
        // pair, the request callback stops it.
        if (selfOrCloudUser == null && swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (selfOrCloudUser != null) {
            final class RefreshErrorHandler extends Lambda
                    implements Function1 {
                @Override
                public Object invoke(Object o) {
                    UserRequest.UserResponse it = (UserRequest.UserResponse) o;
                    // swipeRefresh is null if the view was detached before the async request
                    // finished.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }

                    try {
                        Intrinsics.checkNotNullExpressionValue(it, "result");
                        // getResponse is the only call in this try, so every error caught below
                        // comes from it.
                        it.getResponse();
                    } catch (UnexpectedResponseError e) {
                        // These four error types show a Snackbar on the container, or a Toast once
                        // the view is detached and container is null.
                        if (container == null) {
                            Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(container, e.toErrorString(getContext()), Snackbar.LENGTH_LONG).show();
                        }
                    } catch (ConnectionError e) {
                        if (container == null) {
                            Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(container, e.toErrorString(getContext()), Snackbar.LENGTH_LONG).show();
                        }
                    } catch (AbortedError e) {
                        if (container == null) {
                            Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(container, e.toErrorString(getContext()), Snackbar.LENGTH_LONG).show();
                        }
                    } catch (GenericError e) {
                        if (container == null) {
                            Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(container, e.toErrorString(getContext()), Snackbar.LENGTH_LONG).show();
                        }
                    } catch (RevokedDeviceException e) {
                        // Each of the six account exceptions goes to handleCatastrophicException
                        // first and then shows a Toast, whether the view is attached or not.
                        e.handleCatastrophicException(getContext(), true, false);
                        Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                    } catch (InvalidLoginTokenException e) {
                        e.handleCatastrophicException(getContext(), true, false);
                        Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                    } catch (UserDeletedException e) {
                        e.handleCatastrophicException(getContext(), true, false);
                        Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                    } catch (WrongDeviceException e) {
                        e.handleCatastrophicException(getContext(), true, false);
                        Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                    } catch (ExpiredLoginTokenException e) {
                        e.handleCatastrophicException(getContext(), true, false);
                        Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                    } catch (ChangedPasswordException e) {
                        e.handleCatastrophicException(getContext(), true, false);
                        Toast.makeText(getContext(), e.toErrorString(getContext()), Toast.LENGTH_LONG).show();
                    }

                    return Unit.INSTANCE;
                }

                RefreshErrorHandler() {
                    super(1);
                }
            }
            // The request is made for the pair's account and the shown user's uid, and
            // RefreshErrorHandler runs with the response.
            new UserRequest((UserAccount) selfOrCloudUser.getFirst(), ((User) selfOrCloudUser.getSecond()).getUid()).executeAsync(new RefreshErrorHandler());
        }
    }

    @Override
    public void onContentViewCreated(View view) {
        // The content must be the CoordinatorLayout returned by createView; any other view makes
        // the cast throw.
        Intrinsics.checkNotNullParameter((CoordinatorLayout) view, "content");
        super.onContentViewCreated((CoordinatorLayout) view);
        Intrinsics.checkNotNull(scrollView);
        // Both bindings need scrollView, so this must run after createView. After
        // onContentViewDetached, scrollView is null and checkNotNull throws.
        bindVisualTop(scrollView);
        Intrinsics.checkNotNull(scrollView);
        bindScroll(scrollView);
    }

    @Override
    public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        Context heroContext = getContext();
        Intrinsics.checkNotNullExpressionValue(heroContext, "context");
        WrappedViewLayout heroLayout = new WrappedViewLayout(heroContext);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The image view comes from a prefetch factory: creator builds it from the provider's
        // context, and action is invoked only after the image sources are set.
        PrefetchViewFactory imageFactory = ViewFactories.getImageFX(ViewFactoryKt.fromContext(context));
        ViewFactoryProvider factory = imageFactory.viewCreator;
        View finalView = (View) imageFactory.creator.invoke(factory.context);
        MatrixImageView imageView = (MatrixImageView) finalView;
        Observable background = FlowKt.attributeOfValue(BackgroundSources.cloudBackground);
        // The avatar follows accountAndUser, so the hero image appears only once onInitialize has
        // supplied the pair.
        Retryable avatar = accountAndUser.flatMap(AvatarTransform.INSTANCE);
        Context imageContext = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(imageContext, "context");
        // The avatar is drawn through a BlurTransformation, and the same constant cloud background
        // source fills the last three image arguments.
        ImageViewExtensions.setImage(imageView, avatar, (Observable) FlowKt.attributeOfValue(new BlurTransformation(imageContext, 10, 4, 0.0F, 8)), background, background, background);
        factory.action.invoke(finalView);
        heroLayout.setWrappedView(imageView);
        return heroLayout;
    }

    @Override
    public View newPrimaryView() {
        // The primary view is the blurred avatar header, and the secondary view is the toolbar.
        return this.createHeroView();
    }

    @Override
    public View newSecondaryView() {
        return this.doCreateToolbarView();
    }

    @Override
    public boolean isContentPersistent() {
        return false;
    }

    @Override
    public ViewTransitionStrategy<?, CoordinatorLayout, UserProfileStackItem> getContentTransition() {
        return new UserProfileStackItem.SharedElementHelper();
    }

    @Override
    public void onContentViewDetached(View view) {
        super.onContentViewDetached((CoordinatorLayout) view);
        // Nulling every view reference releases the views and lets the pending refresh callback
        // see the detached state through its null checks.
        container = null;
        swipeRefresh = null;
        scrollView = null;
        profileCard = null;
        headerView = null;
        statsCard = null;
        contentLayout = null;
        statusView = null;
        telreDorView = null;
        telreDorCard = null;
    }

    public static final ViewGroup profileCardOf(UserProfileStackItem item, boolean fake) {
        // Static entry point that SharedElementHelper uses to build a card for the transition.
        return item.createProfileCard(fake);
    }

    public final ViewGroup createProfileCard(boolean fake) {
        FrameLayout profileLayout = new FrameLayout(getContext());
        ViewStyles.applyCardStyle(profileLayout);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        UserView userView = new UserView(context);
        // Every card, including the transition copy, binds its UserView to userFlow, so both show
        // the same user data.
        userView.getUser().setSource(userFlow);
        profileLayout.addView(userView);
        return profileLayout;
    }

    /**
     * Supplies the shared-element mapping and transition view for this screen's content.
     */
    public static final class SharedElementHelper extends ViewTransitionStrategy {
        @Override
        public Map mapTransitionValues(Object item, View view, Set epicenterViews, boolean enter) {
            UserProfileStackItem userProfileStackItem = (UserProfileStackItem) item;
            CoordinatorLayout content = (CoordinatorLayout) view;
            Intrinsics.checkNotNullParameter(userProfileStackItem, "userProfileStackItem");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(epicenterViews, "epicenterViews");
            HashMap map;
            // A map is returned only when the profile card exists and there is exactly one
            // epicenter view. That view is mapped to the card's ViewInfoHolder, and every other
            // case yields null.
            if (userProfileStackItem.profileCard != null && epicenterViews.size() == 1) {
                Object[] objects = new Object[2];
                objects[0] = epicenterViews.iterator().next();
                ViewGroup card = userProfileStackItem.profileCard;
                Intrinsics.checkNotNull(card);
                ViewInfoHolder holder = ViewInfoHolder.getInstance(card);
                Intrinsics.checkNotNullExpressionValue(holder, "ViewInfoHolder.getInstan\u2026eStackItem.profileCard!!)");
                objects[1] = holder;
                Intrinsics.checkParameterIsNotNull(objects, "objects");
                map = new HashMap(1);

                // Walks objects as key and value pairs; with two entries the loop runs once.
                for (int i = 0; i < objects.length; i += 2) {
                    map.put(objects[i], objects[i + 1]);
                }
            } else {
                map = null;
            }

            return map;
        }

        @Override
        public View createTransitionView(Object item,
                                         ViewInfoHolder transitioningView, boolean enter) {
            UserProfileStackItem userProfileStackItem = (UserProfileStackItem) item;
            Intrinsics.checkNotNullParameter(userProfileStackItem, "userProfileStackItem");
            Intrinsics.checkNotNullParameter(transitioningView, "originalView");
            // The transition view is a new card built with fake set to true, not the card already
            // on screen.
            return UserProfileStackItem.profileCardOf(userProfileStackItem, true);
        }
    }
}
