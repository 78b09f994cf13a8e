/*
 * Supplies the rows of the expandable accounts list: one row per entry in the owning dropdown's
 * currentUsers, then a final row for adding an account. Rows are TintableIcon views built with
 * rowContext. bindItem decides by position which kind a row shows and wires its icon, label, click
 * action and selected state. Count and contents are read from the dropdown on each call, so the
 * list changes only when currentUsers is replaced and the adapter is notified, as
 * DropdownVisibilityUpdater does.
 */
package app.accounts.stack;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.femaentities.design.views.drawer.DrawerGroupView;
import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.core.DrawableIds;
import app.account.StringResources;
import app.account.UserAccount;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.WritableField;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import app.cache.memory.ImageViewExtensions;
import app.image.request.Image2;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import app.image.transform.CircleCropTransformation;
import app.ui.binding.ImageBindings;
import app.ui.entity.view.ListRowView;
import app.ui.entity.view.TintableIcon;
import app.menu.icons.ImageAttributesKt;
import app.base2.BaseApplication.NotInitializedException;
import view.binding.ViewBindingsKt;

import java.util.List;
import java.util.Objects;

/**
 * The list of accounts shown in the dropdown, followed by an "add account" row
 */
public final class AccountListGroupView extends DrawerGroupView {
    /**
     * Source of currentUsers, defaultAvatar and the drawer to close; the list keeps no user data
     * of its own.
     */
    public final AccountDropdownView dropdownView;
    public final Context rowContext;

    /**
     * rowContext is used for the row views, and context for the group itself.
     */
    public AccountListGroupView(AccountDropdownView dropdownView, Context rowContext, Context context) {
        super(context);
        this.dropdownView = dropdownView;
        this.rowContext = rowContext;
    }

    @Override
    public int getItemCount() {
        List<User> currentUsers = dropdownView.currentUsers;
        // One row per user plus the add-account row. For example, 3 users give 4 rows: positions 0
        // to 2 for accounts and 3 for adding. A null list gives only the add row.
        return (currentUsers != null ? currentUsers.size() : 0) + 1;
    }

    @Override
    public void bindItem(ListRowView<?> view, int position) {
        TintableIcon tintable = (TintableIcon) view;
        List<User> users = dropdownView.currentUsers;
        // Positions below the user count are account rows; the last position falls through to the
        // add-account branch.
        if (position < (users != null ? users.size() : 0)) {
            // Account avatars keep their own colours; only the add row tints its icon.
            tintable.setApplyIconColorFilter(false);
            List<User> currentUsers = dropdownView.currentUsers;
            final User item = currentUsers.get(position);
            AccountManager manager = AccountManager.instance;
            if (manager == null) {
                throw new NotInitializedException(AccountManager.class);
            }
            // Resolves the user's logged-in account, which the row uses for its selection state
            // and for switching.
            final UserAccount account = manager.getLoggedInUser(item.getUid());
            // A fake user is shown as the local user: the local avatar and the local-user label
            // replace the avatar image and email.
            if (item.isFake()) {
                ImageView icon = tintable.getIcon();
                Resources resources = getResources();
                DrawableSource source = new DrawableSource(resources, DrawableIds.ic_local_user_avatar_32dp);
                ImageBindings.setImageOrDefault(icon, new SourceImage(source), null, 2);
                ViewBindingsKt.bindText(tintable.getContent(), ParcelUtil.findOrCreateField(ViewUtils.getString(StringResources.users_common_local_user)));
            } else {
                ImageView icon = tintable.getIcon();
                Observable<Image2> avatar = ImageAttributesKt.toImageAttribute(item.getAvatar());
                CircleCropTransformation circleCrop = new CircleCropTransformation();
                Observable transformations = FlowKt.attributeOfValue(circleCrop);
                Observable<Image2> defaultAvatar = dropdownView.defaultAvatar;
                // The avatar is circle-cropped, with the default avatar used for every fallback.
                ImageViewExtensions.setImage(icon, avatar, transformations, defaultAvatar, defaultAvatar, defaultAvatar);
                ImageBindings.bindText(tintable.getContent(), item.email(item), false, 2);
            }
            tintable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountManager current = AccountManager.instance;
                    if (current == null) {
                        throw new NotInitializedException(AccountManager.class);
                    }
                    // Three cases. Another account is switched to. The current fake user opens its
                    // account menu. The current real user opens its profile and closes the drawer.
                    if (!Objects.equals((UserAccount) ViewUtils.currentValue(current.userData.currentAccount), account)) {
                        AccountManager switcher = AccountManager.instance;
                        if (switcher == null) {
                            throw new NotInitializedException(AccountManager.class);
                        }
                        switcher.switchToUser(account, true, false);
                    } else if (item.isFake()) {
                        AccountManager opener = AccountManager.instance;
                        if (opener == null) {
                            throw new NotInitializedException(AccountManager.class);
                        }
                        Context context = AccountListGroupView.this.getContext();
                        opener.showAccountMenu(context, account);
                    } else {
                        Context context = AccountListGroupView.this.getContext();
                        UserProfileStackItem.open(context, item, item);
                        AccountDropdownView.hideDrawer(AccountListGroupView.this.dropdownView);
                    }
                }
            });
            WritableField selected = tintable.getSelected();
            Observable<Boolean> isActive = account.isSelected;
            // Highlighted while the account reports itself selected; NotLoaded maps to false
            // through ActiveValueMapper.
            selected.bindTo(isActive.asFlow().map(new ActiveValueMapper()));
        } else {
            // Both branches set the colour filter, icon, text and click listener, so a row bound
            // to one kind carries none of these over from the other.
            tintable.setApplyIconColorFilter(true);
            ImageView icon = tintable.getIcon();
            Resources resources = getResources();
            DrawableSource source = new DrawableSource(resources, DrawableIds.ic_add_black_24dp);
            ImageBindings.setImageOrDefault(icon, new SourceImage(source), null, 2);
            ViewBindingsKt.bindText(tintable.getContent(), ParcelUtil.findOrCreateField(ViewUtils.getString(StringResources.users_common_add_account)));
            tintable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountDropdownView.showAccountSheet(AccountListGroupView.this.dropdownView);
                }
            });
            // The add row is never shown as selected.
            tintable.getSelected().setValue(Boolean.FALSE);
        }
    }

    @Override
    public ListRowView<?> createItemView() {
        TintableIcon v = new TintableIcon(rowContext);
        v.applyDefaultIcon();
        return v;
    }
}
