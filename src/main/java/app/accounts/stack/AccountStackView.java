package app.accounts.stack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.account.AccountManager;
import app.account.CloudSession;
import app.account.UserAccount;
import app.base2.BaseApplication;
import app.data.async.Loaded;
import app.data.async.NotLoaded;
import app.data.async.Signal;
import app.devices.disconnect.DateDescendingComparator;
import app.ui.util.ViewStyles;
import app.view.binding.FlowOpsKt;
import app.ui.util.Dimens;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import unnamed.UnitNoOpLambda;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * [AccountStackView] shows the accounts as a horizontal stack of avatars.
 * The avatar of the current account has a larger size and comes first.
 * Other accounts follow it at a smaller scale.
 *
 * The number of accounts shown changes based on how much free space is
 * available.
 *
 * @param context Used to initialize the underlying layout.
 */
public final class AccountStackView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Last size seen by onGlobalLayout. Avatars are laid out again only when the width or height
     * differs from these.
     */
    public int cachedWidth, cachedHeight;
    /**
     * Selects a 104dp instead of 96dp current-account avatar. setLargeAvatars lays the stack out
     * again immediately.
     */
    public boolean largeAvatars;
    /*
     * The image view shown for each of the accounts. We need it to display
     * their avatars.
     */
    public final HashMap<UserAccount, ImageView> avatarViews = new HashMap<>(3);

    public AccountStackView(Context context) {
        super(context);
        int padding = Dimens.DP8;
        setPadding(0, padding, 0, padding);
        AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new BaseApplication.MissingInstanceException(AccountManager.class);
        }
        // Both listeners route to updateAvatars, so a change of the current account or of the
        // account set rebuilds the whole stack.
        FlowOpsKt.listen(this, accountManager.userData.currentAccount, StackRefreshOnAccount.INSTANCE);
        accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new BaseApplication.MissingInstanceException(AccountManager.class);
        }
        FlowOpsKt.listen(this, accountManager.userData.accountSet, StackRefreshOnAccountSet.INSTANCE);
    }

    /**
     * Starts listening for layout changes, so the avatars can be adjusted
     * to the available space, and lays them out right away.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        updateAvatars();
    }

    /**
     * The opposite of [onAttachedToWindow]. Cleanup the listener set
     * in that method.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Listener added in [onAttachedToWindow].
     *
     * Lays out the avatars again whenever the size of the view changes.
     */
    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass. Comparing against the cached size avoids
        // restarting the avatar animations when nothing moved.
        if (cachedWidth != getWidth() || cachedHeight != getHeight()) {
            cachedWidth = getWidth();
            cachedHeight = getHeight();
            updateAvatars();
        }
    }
    public Function0<Unit> accountStackItemOpenedListener = UnitNoOpLambda.FIRST;

    public final void updateAvatars() {
        // An unmeasured view has no width to divide. onGlobalLayout calls this again once a size
        // is known.
        if (getWidth() <= 0) return;
        AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new BaseApplication.MissingInstanceException(AccountManager.class);
        }
        Signal<Set<UserAccount>> accountSet = accountManager.userData.accountSet.getValue();
        Object values;
        if (accountSet instanceof Loaded) {
            values = ((Loaded) accountSet).value;
        } else {
            if (!(accountSet instanceof NotLoaded)) {
                throw new NoWhenBranchMatchedException();
            }
            values = SetsKt.emptySet(); // Not loaded yet: no accounts to show
        }
        Set<UserAccount> list = (Set<UserAccount>) values;
        accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new BaseApplication.MissingInstanceException(AccountManager.class);
        }
        UserAccount current = accountManager.userData.currentAccount.getCurrent();
        int avatarSize = largeAvatars ? 104 : 96;
        // Slot count, in dp. For example, a 360dp width with a current account and 96dp avatar
        // gives (360-8-96)/64 = 4 stacked slots, plus 1 = 5 avatars. With integer division sx
        // stays at or above 0 for any width.
        int sx = Dimens.pxToDp(getWidth()) - 8;
        if (current != null)
            sx -= avatarSize; // Current account's avatar has larger size
        sx /= 64;
        if (current != null)
            sx += 1; // We do not take into account the current account's avatar space in this sizing
        // The current account goes in first and the others are added skipping it by identity. The
        // sort below then orders the others after it by DateDescendingComparator.
        ArrayList<UserAccount> allValues = new ArrayList<>(list.size());
        if (current != null)
            allValues.add(current);
        for (UserAccount account : list) {
            if (account != current)
            allValues.add(account);
        }
        Collections.sort(allValues.subList(current != null ? 1 : 0, allValues.size()), new DateDescendingComparator());
        // Accounts at index sx and beyond get no view, and any view they already had is faded out
        // below.
        HashSet<UserAccount> shouldBeShowingImages = new HashSet<>(Math.min(sx, allValues.size()));
        for (int i = 0; i < allValues.size() && i < sx; i++) {
            UserAccount account = allValues.get(i);
            shouldBeShowingImages.add(account);
            // Views are created once per account and reused across relayouts. Afterwards only
            // alpha, scale and translation are animated.
            if (!avatarViews.containsKey(account)) {
                PrefetchViewFactory factory = ViewFactoryKt.fromView(this).newImageView();
                ViewFactoryProvider provider = factory.viewCreator;
                View view = (View) factory.creator.invoke(provider.context);
                provider.action.invoke(view);
                ImageView imageView = (ImageView) view;
                // Every view is 104dp and scaled down. Pivoting at the leading edge (the right
                // edge in RTL) keeps scaled avatars anchored to the start side.
                int imgSize = Dimens.dpToPx(104);
                int pad = Dimens.DP8;
                imageView.setPadding(pad, pad, pad, pad);
                if (BaseApplication.get().isRtl())
                    imageView.setPivotX(imgSize);
                else
                    imageView.setPivotX(0.f);
                // Starts transparent so the alpha animation below fades it in.
                imageView.setAlpha(0.f);
                imageView.setPivotY(0.f);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewStyles.applyCardStyleWithDefaults(imageView, null, 2);
                CloudSession.INSTANCE.bindAvatarForUser(imageView, account.user);
                imageView.setOnClickListener(new AccountStackClickListener(this, account));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgSize,imgSize);
                // Gravity stays LEFT in both directions. RTL placement comes from
                // computeTranslationX instead.
                params.gravity = Gravity.LEFT;
                addView(imageView,params); // Add the image view to the layout
                avatarViews.put(account, imageView);
            }
        }
        {
            for (Iterator<Map.Entry<UserAccount, ImageView>> imagesIterator = avatarViews.entrySet().iterator(); imagesIterator.hasNext();) {
                Map.Entry<UserAccount, ImageView> entry = imagesIterator.next();
                if (!shouldBeShowingImages.contains(entry.getKey())) {
                    // Removed from the map at once, so a relayout during the fade creates a fresh
                    // view. The old view leaves the layout only when its fade ends or is
                    // cancelled.
                    imagesIterator.remove();
                    entry.getValue().animate().alpha(0.f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            AccountStackView.this.removeView(entry.getValue());
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            AccountStackView.this.removeView(entry.getValue());
                        }
                    });
                }
            }
        }
        // Vertical offset that centres an avatarSize box within the padded height.
        float y = ((float) getHeight() - getPaddingBottom() - getPaddingTop() - Dimens.dpToPxFloat(avatarSize)) / (2.f);
        // The stacked avatars start after the current account's avatar
        int x = current == null ? 8 : avatarSize + 8;
        // Views are laid out at 104dp. For example, 96/104 ≈ 0.923 shrinks the current avatar,
        // while 104/104 = 1 keeps it at full size.
        float scale = avatarSize / 104.f;
        for (int i = 0; i < allValues.size() && i < sx; i++) {
            UserAccount account = allValues.get(i);
            ImageView imageView = avatarViews.get(account);
            if (current == account) { // Current account avatar should be large
                imageView.animate().alpha(1.f).scaleX(scale).scaleY(scale).translationY(y).translationX(computeTranslationX(imageView,Dimens.DP8));
            } else { // Else, it is displayed in a stack
                // Stacked avatars are shown at 56dp (56/104 of the view) and spaced 64dp apart,
                // leaving 8dp gaps. This 64 must match the divisor in the slot count.
                imageView.animate().alpha(1.f).scaleY(56f / 104).scaleX(56f / 104).translationY(y).translationX(
                        computeTranslationX(imageView,Dimens.dpToPx(x)));
                x += 64;
            }
        }
    }

    public static final void refreshAvatars(AccountStackView view) {
        // The account flows notify on the thread that changed them: the avatars are views.
        app.view.main.MainThread.runOnMainThread(view::updateAvatars);
    }

    /**
     * In RTL this mirrors a left-based offset. For example, a 1000px width, 24px translation and
     * 300px-wide view give 1000-24-300 = 676px.
     */
    public final float computeTranslationX(View view, float translation) {
        if (BaseApplication.get().isRtl())
            return getWidth()-translation-view.getLayoutParams().width;
        else
            return translation;
    }

    public final void setLargeAvatars(boolean largeAvatars) {
        this.largeAvatars = largeAvatars;
        updateAvatars();
    }

    public final void setOnAccountStackItemOpenedListener(Function0<Unit> onAccountStackItemOpenedListener) {
        accountStackItemOpenedListener = onAccountStackItemOpenedListener;
    }

}
