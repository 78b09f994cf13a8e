/*
 * Builds the top of a navigation drawer. A frame holds an account avatar stack above a row for the
 * current account, layered over a blurred background, a scrim and a dimmer, with an expandable
 * list of accounts below it. The constructor binds everything to observables from AccountManager,
 * which must already be initialised, so names, avatars, the background image and the list follow
 * the current account and user list without further calls. The frame's layout params are derived
 * from statusBarHeight and frameHeight. The list's row count comes from currentUsers, which
 * AccountListObserver refreshes through DropdownVisibilityUpdater whenever usersFlow emits.
 * setShowBackground and setDropdownOpen switch the visual states afterwards.
 */
package app.accounts.stack;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.design.views.drawer.DrawerGroupView;
import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.account.BackgroundSources;
import app.core.DrawableIds;
import app.account.UserAccount;
import app.account.CloudSession;
import app.menu.icons.ImageAttributesKt;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.MutableField;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import app.cache.memory.ImageViewExtensions;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.image.transform.BlurTransformation;
import app.util.CommonHelpers;
import app.ui.binding.ImageBindings;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.entity.view.ListRowView;
import app.ui.entity.view.TintableIcon;
import app.ui.util.Dimens;
import app.ui.util.ViewIdUtils;
import app.ui.util.ViewStyles;
import app.ui.util.ColorScheme;
import app.base2.BaseApplication.NotInitializedException;
import app.ui.widget2.ExpandableLayout;
import view.binding.BindingKeys;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import view.binding.ViewStateHolder;
import view.binding.ViewStatesKt;
import app.view.binding.FlowOpsKt;
import app.view.binding.ViewLayoutParamsGetter;
import app.view.binding.ViewLayoutParamsSetter;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

import unnamed.FlagSelector;
import unnamed.UserLabelLambda;
import unnamed.ValueFromResultExtractor;

import java.util.List;

/**
 * The top part of the drawer, with the account stack and the dropdown to choose the active account
 */
public final class AccountDropdownView extends LinearLayout {
    /**
     * The container of the whole {@link AccountDropdownView}
     */
    public final RelativeLayout root;

    /**
     * The frame contains the {@link #accountAvatarsView} and {@link #selectedAccount}; its top padding
     * follows {@link #statusBarHeight}
     */
    public final LinearLayout frame;

    /**
     * The stack of account avatars
     */
    public final AccountStackView accountAvatarsView;

    /**
     * The bottom row of {@link #frame} with the currently selected account
     */
    public final TintableIcon selectedAccount;

    /**
     * The background shown if {@link #showBackground} is true
     */
    public final ImageView backgroundImage;

    /**
     * A scrim, to properly show the text in {@link #selectedAccount} when {@link #backgroundImage}
     * is used
     */
    public final View scrim;

    /**
     * A view that dims {@link #backgroundImage}, to improve readability
     */
    public final View dimmer;

    /**
     * The {@link ImageButton} to open the dropdown
     */
    public final ImageButton dropdownArrow;

    /**
     * The user profile image
     */
    public final ImageView dropdownAvatar;

    /**
     * The subtitle of {@link #selectedAccount}
     */
    public final TextView subtitle;

    /**
     * The {@link ExpandableLayout} with all the accounts
     */
    public final DrawerGroupView accountsList;

    /**
     * The current user list, or null if not available
     */
    public List<User> currentUsers;

    /**
     * True if the background image, scrim and dimmer should be shown, false otherwise
     */
    public final MutableField<Boolean> showBackground;

    /**
     * The layoutManager on which this {@link AccountDropdownView} is shown
     */
    public final DrawerContainerLayout layoutManager;

    /**
     * The current height of the frame (see {@link #frame}), or -2 to use {@link LayoutParams#WRAP_CONTENT}
     */
    public final WritableField<Integer> frameHeight;

    /**
     * The current height of the status bar, or 0 if not known
     */
    public final WritableField<Integer> statusBarHeight;

    /**
     * The default avatar to show while the user avatar is not available
     */
    public final Observable<Image2> defaultAvatar;

    /**
     * The current user account
     */
    public final Observable<UserAccount> basicUserInfo;

    /**
     * The current user list
     */
    public final Observable<List<User>> usersFlow;

    /**
     * Builds every child view in a fixed order: the frame first, then the layers behind it at
     * explicit indexes, then the list. Throws NotInitializedException if AccountManager.instance
     * is still null.
     */
    public AccountDropdownView(DrawerContainerLayout layoutManager) {
        super(layoutManager.getContext());
        Context context = layoutManager.getContext();
        this.layoutManager = layoutManager;
        Resources resources = getResources();
        DrawableSource defaultAvatarSource = new DrawableSource(resources, DrawableIds.ic_default_user_avatar_24dp);
        // A constant observable wrapping the default avatar drawable; account rows use it as every
        // fallback image while a user's avatar is unavailable.
        defaultAvatar = CommonHelpers.constantSource(defaultAvatarSource, "source", defaultAvatarSource);
        // Starts true to match the setShowBackground(true) call at the end of the constructor,
        // which also applies the tints and the layer visibility.
        showBackground = new ObservableField<>(Boolean.TRUE);
        AccountManager manager = AccountManager.instance;
        if (manager == null) {
            throw new NotInitializedException(AccountManager.class);
        }
        basicUserInfo = manager.userData.currentAccount;
        AccountManager usersManager = AccountManager.instance;
        if (usersManager == null) {
            throw new NotInitializedException(AccountManager.class);
        }
        // Maps each account to its User, then orders the list by the key UserEmailMapper gives for
        // each user; currentUsers and the list rows read this order.
        usersFlow = FlowOpsKt.sortedBy(FlowOpsKt.map(usersManager.userData.accounts, BasicUserExtractor.INSTANCE), UserEmailMapper.INSTANCE);
        // The default frame height is 160dp converted to pixels.
        Integer defaultFrameHeight = ViewUtils.dpToPx(this, 160);
        frameHeight = new ObservableField<>(defaultFrameHeight);
        // Stays 0 until it is bound to the drawer container's status bar height further down.
        Integer defaultStatusBarHeight = 0;
        statusBarHeight = new ObservableField<>(defaultStatusBarHeight);
        setOrientation(VERTICAL);
        root = new RelativeLayout(context);
        addView(root);
        this.frame = new LinearLayout(context);
        // The frame needs an id because the background, scrim and dimmer are placed with
        // RelativeLayout rules that refer to it.
        ViewIdUtils.ensureViewId(this.frame);
        // Top padding tracks statusBarHeight, so the frame's content starts below the status bar
        // while the frame itself extends behind it.
        ViewBindingsKt.setPaddingTop(this.frame, statusBarHeight);
        this.frame.setOrientation(VERTICAL);
        // These match-parent params are replaced once the layout-params state is bound near the
        // end of the constructor.
        root.addView(this.frame, -1, -1);
        accountAvatarsView = new AccountStackView(context);
        // Opening an item from the avatar stack closes the drawer.
        accountAvatarsView.setOnAccountStackItemOpenedListener(() -> { hideDrawer(this); return kotlin.Unit.INSTANCE; });
        // Height 0 with weight 1 gives the avatar stack whatever height is left after the
        // wrap-content selectedAccount row.
        this.frame.addView(accountAvatarsView, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        selectedAccount = new TintableIcon(context);
        selectedAccount.setEnabled(true);
        // The row is kept in the selected state but told not to draw the selected background.
        selectedAccount.getSelected().setValue(Boolean.TRUE);
        selectedAccount.setDrawBackgroundWhenSelected(false);
        this.frame.addView(selectedAccount, -1, -2);
        // Covers exactly the frame
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
        // The 1x1 size is only a placeholder; the four alignment rules stretch the view to the
        // frame's edges. The same params object is reused for the dimmer.
        params.addRule(RelativeLayout.ALIGN_LEFT, this.frame.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, this.frame.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, this.frame.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, this.frame.getId());
        // The ImageView comes from a view factory; the factory's action is invoked on it only
        // after its scale type and image binding are set.
        ViewFactory backgroundCreator = ViewFactoryKt.fromView(this).newImageView();
        ViewFactoryProvider backgroundProvider = backgroundCreator.viewCreator;
        View createdBackground = (View) backgroundCreator.creator.invoke(backgroundProvider.context);
        ImageView background = (ImageView) createdBackground;
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Observable fallbackBackground = FlowKt.attributeOfValue(BackgroundSources.cloudBackground);
        // The background is the current account's avatar, blurred; a local account gets the default
        // background, which also fills every fallback argument.
        ImageViewExtensions.setImage(background, basicUserInfo.flatMap((c, a) -> a.isLocal() ? (Observable<Image2>) fallbackBackground : ImageAttributesKt.toImageAttribute(a.user.getAvatar())), (Observable) FlowKt.attributeOfValue(new BlurTransformation(context, 10, 4, 0.0F, 8)), fallbackBackground, fallbackBackground, fallbackBackground);
        backgroundProvider.action.invoke(createdBackground);
        backgroundImage = background;
        // Index 0 puts the background behind the frame. Trace: root holds [frame], then
        // [background, frame]; the scrim at 1 and the dimmer at 2 give [background, scrim, dimmer,
        // frame], so the frame draws last, on top.
        root.addView(backgroundImage, 0, params);
        scrim = new View(context);
        scrim.setBackground(ViewUtils.scrimGradient(1073741824, 8, 80));
        // The scrim is 80dp tall and aligned with the frame's bottom, so it lies behind the
        // selectedAccount row rather than the whole frame.
        int scrimHeight = Dimens.dp(80);
        RelativeLayout.LayoutParams scrimParams = new RelativeLayout.LayoutParams(-1, scrimHeight);
        scrimParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.frame.getId());
        root.addView(scrim, 1, scrimParams);
        this.dimmer = new View(context);
        this.dimmer.setBackgroundColor(1073741824);
        // Reuses the background's params, so the dimmer covers the same frame-sized area.
        root.addView(this.dimmer, 2, params);
        dropdownArrow = new ImageButton(context);
        dropdownArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The arrow's colour filter follows the row's content colour.
        ViewBindingsKt.setColorFilterColor(dropdownArrow, selectedAccount.getContentColor());
        ViewFactory avatarCreator = ViewFactoryKt.fromView(this).newImageView();
        ViewFactoryProvider avatarProvider = avatarCreator.viewCreator;
        View createdAvatar = (View) avatarCreator.creator.invoke(avatarProvider.context);
        ImageView avatar = (ImageView) createdAvatar;
        avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ViewBindingsKt.setVisible(avatar, basicUserInfo.mapTo(FlagSelector.trueSelector).asFlow().map(new ValueFromResultExtractor(0)));
        // A new listener is produced each time the current account changes, so a click opens the
        // account menu for the account that is current at that moment.
        ViewBindingsKt.setOnClickListener(avatar, basicUserInfo.<View.OnClickListener>mapTo((c, a) -> (View.OnClickListener) v -> AccountManager.getInstance().showAccountMenu(context, a)).toFlow());
        AccountManager avatarManager = AccountManager.instance;
        if (avatarManager == null) {
            throw new NotInitializedException(AccountManager.class);
        }
        // The avatar of the current account's user (a local account gets the local-user avatar).
        CloudSession.INSTANCE.bindUserAvatar(avatar, basicUserInfo.mapTo((c, a) -> a.user));
        avatarProvider.action.invoke(createdAvatar);
        dropdownAvatar = avatar;
        selectedAccount.addAction(dropdownAvatar, true);
        selectedAccount.addAction(dropdownArrow, true);
        ImageBindings.bindText(selectedAccount.getContent(), basicUserInfo.flatMap(UserLabelLambda.FIRST), false, 2);
        // Takes the row's current subtitle view so that its visibility and text can be bound to
        // the current account.
        subtitle = (TextView) selectedAccount.getSubtitle().getValue();
        ViewBindingsKt.setVisible(subtitle, basicUserInfo.mapTo(FlagSelector.falseSelector).asFlow().map(new ValueFromResultExtractor(1)));
        ImageBindings.bindText(subtitle, basicUserInfo.flatMap(UserLabelLambda.SECOND), false, 2);
        // The same context serves as both the row context and the group context.
        accountsList = new AccountListGroupView(this, context, context);
        accountsList.setSoftDivider(false);
        // Seeded before observing, so getItemCount already counts the current users on the first
        // layout; later values arrive through AccountListObserver.
        currentUsers = usersFlow.getCurrent();
        ViewUtils.observe((AccountListGroupView) accountsList, usersFlow.asFlow(), new AccountListObserver(this));
        addView(accountsList);
        DrawerContainerLayout container = this.layoutManager;
        if (container != null) {
            Field2<Integer> barHeight = container.getStatusBarHeight();
            // From here on, the frame's top padding and height follow the drawer container's
            // status bar height.
            statusBarHeight.bindTo(barHeight);
        }
        LinearLayout frame = this.frame;
        // Combines both heights into the frame's layout params. Example: a 63 px status bar and a
        // 420 px frame give MATCH_PARENT by 483 px, so the padded content keeps its 420 px; a
        // frame height of -2 gives wrap-content and ignores the status bar.
        Field2 layoutParams = ParcelUtil.combineTwoFields(statusBarHeight, frameHeight, LayoutParamsFactory.INSTANCE);
        ViewStateHolder holder = ViewStatesKt.states(frame);
        Object key = BindingKeys.LAYOUT_PARAMS;
        // Registers the combined field under the frame's LAYOUT_PARAMS state, so the frame's
        // params are recomputed whenever either height changes.
        holder.putState(key, ParcelUtil.findOrCreateField(ViewProperty.create(key, layoutParams, ViewLayoutParamsGetter.INSTANCE, ViewLayoutParamsSetter.INSTANCE)));
        // Applies the tints and layer visibility that setting the showBackground field alone does
        // not.
        setShowBackground(true);
    }

    /**
     * Closes the drawer through the owning container, and does nothing if the container reference
     * is null.
     */
    public static final void hideDrawer(AccountDropdownView view) {
        DrawerContainerLayout drawer = view.layoutManager;
        if (drawer != null) {
            drawer.closeDrawers();
        }
    }

    /**
     * Creates a fresh login-or-register dialog on each call; either choice closes the drawer.
     */
    public static final void showAccountSheet(AccountDropdownView view) {
        new AccountSheetCallback(view, view.getContext()).show();
    }

    /**
     * Opens or closes the accounts list and animates the arrow to an absolute rotation, 180
     * degrees when open and 0 when closed, so repeating the same call leaves the arrow where it
     * is.
     */
    public final void setDropdownOpen(boolean open) {
        ExpandableLayout list = this.accountsList;
        list.open.setValue(open);
        ViewPropertyAnimator animator;
        float rotation;
        if (open) {
            animator = dropdownArrow.animate();
            rotation = 180.0F;
        } else {
            animator = dropdownArrow.animate();
            rotation = 0.0F;
        }
        animator.rotation(rotation);
    }

    public final AccountStackView getAccountAvatarsView() {
        return accountAvatarsView;
    }

    public final WritableField<Integer> getFrameHeight() {
        return frameHeight;
    }

    public final WritableField<Integer> getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Skips the call when the minimum height is unchanged, which avoids a needless relayout
     * request.
     */
    public final void setFrameMinHeight(int minHeight) {
        if (frame.getMinimumHeight() != minHeight) {
            frame.setMinimumHeight(minHeight);
        }
    }

    public final void setLargeAvatars(boolean large) {
        accountAvatarsView.setLargeAvatars(large);
    }

    /**
     * Stores the flag, then themes the row and arrow: white when the background shows, default
     * tints otherwise. The background, scrim and dimmer share one visibility, VISIBLE or GONE, so
     * all three appear and disappear together.
     */
    public final void setShowBackground(boolean show) {
        showBackground.setValue(show);
        int visibility = View.VISIBLE;
        ImageView background;
        if (show) {
            selectedAccount.setWhiteTheme(true);
            ViewStyles.applyImageTint(dropdownArrow, ColorScheme.WHITE);
            ViewStyles.applyImageTint(dropdownAvatar, ColorScheme.WHITE);
            background = this.backgroundImage;
        } else {
            selectedAccount.setWhiteTheme(false);
            ViewStyles.applyImageTintWithDefaults(dropdownArrow, null, 2);
            ViewStyles.applyImageTint(dropdownAvatar, ColorScheme.WHITE);
            background = this.backgroundImage;
            visibility = View.GONE;
        }
        background.setVisibility(visibility);
        scrim.setVisibility(visibility);
        dimmer.setVisibility(visibility);
    }
}
