/*
 * A vertical RecyclerView that lists accounts and lets the user pick one, log in, or register. The
 * constructor defines three view types: account rows bound per UserAccount, and log-in and sign-up
 * rows built complete with their click listeners. It takes AccountManager's account list,
 * optionally drops local accounts, maps each account through UserItemMapper, appends the two extra
 * rows with ExtraItemsAppender and feeds the result to a FieldRecyclerAdapter. Every row listener
 * calls onActionPerformed first; showUserPickerDialog sets it to a DismissAction for its dialog.
 */
package app.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseApplication;
import app.data.async.LoadState;
import app.core.DrawableIds;
import app.data.async.Observable;
import app.dataflow.Field2;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import app.recycler.fields.FieldRecyclerAdapter;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.ui.binding.ImageBindings;
import app.ui.gallery.HeaderBar;
import app.ui.util.ViewStyles;
import app.view.binding.FlowOpsKt;
import data.result.transform.FilterByPredicate;
import data.result.transform.FlowKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UserPickerView extends RecyclerView {
    /**
     * Defaults to a no-op so listeners can call it before anyone sets a callback.
     */
    public Function0<Unit> onActionPerformed = NoOpAction.instance;

    public final Function0<Unit> getOnActionPerformed() {
        return onActionPerformed;
    }

    public final void setOnActionPerformed(final Function0<Unit> onActionPerformed) {
        Intrinsics.checkNotNullParameter(onActionPerformed, "<set-?>");
        this.onActionPerformed = onActionPerformed;
    }

    public UserPickerView(final Context context, final boolean removeLocalUser) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        {
            // Orientation 1 is LinearLayoutManager.VERTICAL; false keeps the normal, non-reversed
            // order.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
            setLayoutManager(layoutManager);
        }
        // Account rows: each bind sets the avatar, the title and subtitle, and a new
        // UserClickListener for that account.
        final ViewType userViewType = new ViewType<UserAccount, HeaderBar>(ButtonViewFactory.instance, new Function2<HeaderBar, UserAccount, Unit>() {
            @Override
            public Unit invoke(final HeaderBar view, final UserAccount account) {
                {
                    final ImageView logo = view.getLogo().getValue();
                    Intrinsics.checkNotNullParameter(logo, "imageView");
                    CloudSession.instance.bindAvatarForUser(logo, account.user);
                }
                // Both branches set subtitle visibility because a row view may be reused for an
                // account of the other kind.
                if(account.isLocal()) {
                    view.getTitle().getValue().setText(StringResources.users_common_local_user);
                    view.getSubtitle().getValue().setVisibility(View.GONE);
                } else {
                    // Real accounts show their observable username as title and their email as
                    // subtitle.
                    ImageBindings.setTextWithDefaults(view.getTitle().getValue(), account.user.getUsername(), false, 2);
                    view.getSubtitle().getValue().setVisibility(View.VISIBLE);
                    ImageBindings.setTextWithDefaults(view.getSubtitle().getValue(), account.user.email(account.user), false, 2);
                }
                view.setOnClickListener(new UserClickListener(UserPickerView.this, account));
                return Unit.INSTANCE;
            }
        });
        // The log-in row needs no per-item data, so the factory sets icon, title and listener once
        // and the second argument is null.
        final ViewType loginViewType = new ViewType<Object, HeaderBar>(new Function1<Context, HeaderBar>() {
            @Override
            public HeaderBar invoke(final Context itemContext) {
                Intrinsics.checkNotNullParameter(itemContext, "it");
                final HeaderBar result = new HeaderBar(itemContext);
                ViewStyles.applyBackgroundStyleWithDefaults(result, null, 2);
                ViewStyles.applyImageTintWithDefaults(result.getLogo().getValue(), null, 2);
                {
                    final ImageView logo = result.getLogo().getValue();
                    final Resources resources = result.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                    ImageBindings.setImageOrDefault(logo, new SourceImage(new DrawableSource(resources, DrawableIds.ic_add_black_24dp)), null, 2);
                }
                result.getTitle().getValue().setText(StringResources.users_common_log_in_action);
                // The listener uses the picker's context, not itemContext, to open the login
                // screen.
                result.setOnClickListener(new LoginClickListener(UserPickerView.this, context));
                return result;
            }
        }, null, 2);
        // Built like the log-in row but with the register title and a SignUpClickListener.
        final ViewType signUpViewType = new ViewType<Object, HeaderBar>(new Function1<Context, HeaderBar>() {
            @Override
            public HeaderBar invoke(final Context itemContext) {
                Intrinsics.checkNotNullParameter(itemContext, "it");
                final HeaderBar result = new HeaderBar(itemContext);
                ViewStyles.applyBackgroundStyleWithDefaults(result, null, 2);
                ViewStyles.applyImageTintWithDefaults(result.getLogo().getValue(), null, 2);
                {
                    final ImageView logo = result.getLogo().getValue();
                    final Resources resources = result.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                    ImageBindings.setImageOrDefault(logo, new SourceImage(new DrawableSource(resources, DrawableIds.ic_add_black_24dp)), null, 2);
                }
                result.getTitle().getValue().setText(StringResources.users_common_register_an_account);
                result.setOnClickListener(new SignUpClickListener(UserPickerView.this, context));
                return result;
            }
        }, null, 2);
        final Observable users;
        // removeLocalUser false lists every account from AccountManager; true filters out local
        // accounts through NotLocalPredicate.
        if(!removeLocalUser) {
            final AccountManager accountManager = AccountManager.instance;
            // Both branches need AccountManager set up and throw NotInitializedException
            // otherwise.
            if(accountManager == null) {
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager);
            users = accountManager.userData.users;
        } else {
            final AccountManager accountManager = AccountManager.instance;
            if(accountManager == null) {
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager);
            final Observable allUsers = accountManager.userData.users;
            users = FlowKt.mapWith(allUsers, LoadState.inactive, new FilterByPredicate(NotLocalPredicate.instance));
        }
        // Accounts become ModelItems and the log-in and sign-up items are appended after them, so
        // e.g. two accounts yield four rows: the two accounts, then log in, then sign up.
        final Field2<List<ModelItem<UserAccount>>> items = FlowKt.orEmptyList(FlowOpsKt.map(users, new UserItemMapper(userViewType)).mapSafe(new ExtraItemsAppender(loginViewType, signUpViewType)).toFlow());
        setAdapter(new FieldRecyclerAdapter(items, null));
    }

    public static final AlertDialog showUserPickerDialog(final Context context, final boolean removeLocalUser) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The dialog is created before the picker so the DismissAction can hold it before any tap.
        final AlertDialog dialog = ViewStyles.createThemedContext(context, null, 2).create();
        final UserPickerView userPickerView = new UserPickerView(context, removeLocalUser);
        // From now on every row tap runs this DismissAction before its own action.
        userPickerView.setOnActionPerformed(new DismissAction(dialog));
        // Puts the picker in the dialog as its custom view, without extra spacing
        dialog.setView(userPickerView);
        dialog.show();
        Intrinsics.checkNotNullExpressionValue(dialog, "ThemeUtils.newAlertDialo\u2026orView)\n\t\t\t\t\tshow()\n\t\t\t\t}");
        return dialog;
    }
}
