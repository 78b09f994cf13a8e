/*
 * Builds the logout confirmation dialog for a user. It resolves the logged-in account for the
 * user's uid and asks a question naming that account. It then lists every installed app that
 * CloudSession reports under showLogoutWarningMetaKey, and shows a warning label above the list
 * only when at least one such app exists. Confirming hands the account to LogoutClickListener;
 * cancel has no listener and only closes the dialog.
 */
package app.account;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;


import ui.view.factory.TextViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.ui.binding.ImageBindings;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.theme.ResourceIds;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;


public final class LogoutDialog extends androidx.appcompat.app.AlertDialog.Builder {
    public LogoutDialog(Context context, User user) {
        // The color scheme's background value is passed as the builder's theme argument.
        super(context, ((Number)ColorScheme.DefaultColorScheme.INSTANCE.background().getValue()).intValue());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(user, "user");
        // Throws NotInitializedException if AccountManager has no instance.
        AccountManager manager = AccountManager.instance;
        if (manager == null) {
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        }
        Intrinsics.checkNotNull(manager);
        UserAccount account = manager.getLoggedInUser(user.getUid());
        Intrinsics.checkNotNullParameter(context, "context");
        // Fails at this null check, before any view is built, if no logged-in account matches the
        // uid.
        Intrinsics.checkNotNullParameter(account, "user");
        int padding = Dimens.padding;
        int dialogLeftRightPadding = Dimens.DP24;
        this.setTitle(StringResources.users_common_logout_noun);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Bottom padding is 0; the warning label and each app row carry their own vertical
        // padding.
        layout.setPadding(dialogLeftRightPadding, padding, dialogLeftRightPadding, 0);
        TextViewFactory item = ViewFactoryKt.add(layout).newTextView();
        ViewFactoryProvider container = item.viewCreator;
        // The factory's creator builds the TextView from the container's context; the view is
        // styled and bound before container.action receives it.
        View createdView = (View)item.creator.invoke(container.context);
        TextView questionView = (TextView)createdView;
        ViewStyles.applyTextAppearanceWithDefaults(questionView, null, 2);
        // The text follows the account's display name, mapped through LogoutQuestionFormatter into
        // the question with the name in bold.
        ImageBindings.setTextWithDefaults(questionView, account.displayName().mapSafe(LogoutQuestionFormatter.INSTANCE), false, 2);
        container.action.invoke(createdView);

        // Shown only when some installed app asks for a warning on logout
        TextView warningView = new TextView(getContext());
        ViewStyles.applyTextAppearanceWithDefaults(warningView, null, 2);
        String warning = getContext().getString(StringResources.users_logout_warning);
        // Formats the warning into the shared colon string resource, with an empty second
        // argument.
        warningView.setText(BaseApplication.getInstance().getString(ResourceIds.utils_common_colon, warning, ""));
        // Starts hidden; the loop below shows it.
        warningView.setVisibility(View.GONE);
        warningView.setPadding(0, 0, 0, padding);
        layout.addView(warningView);
        // The app rows sit in a ScrollView, so a long list scrolls inside the dialog.
        ScrollView scrollView = new ScrollView(getContext());
        layout.addView(scrollView);
        LinearLayout appsLayout = new LinearLayout(getContext());
        appsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(appsLayout);
        PackageManager packageManager = context.getPackageManager();
        CloudSession session = CloudSession.instance;
        Intrinsics.checkNotNullParameter(context, "context");

        // The result is cast to an ArrayList of PackageInfo, so getPackagesWithMetaFlag must
        // return one. An empty result leaves the warning hidden and the list empty.
        for (PackageInfo info : (ArrayList<PackageInfo>)(ArrayList)session.getPackagesWithMetaFlag(context, CloudSession.showLogoutWarningMetaKey)) {
            LinearLayout appRow = new LinearLayout(getContext());
            appRow.setOrientation(LinearLayout.HORIZONTAL);
            appRow.setPadding(padding, padding, 0, padding);
            appRow.setGravity(Gravity.CENTER_VERTICAL);
            appsLayout.addView(appRow);
            ImageView iconView = new ImageView(getContext());
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iconView.setImageDrawable(info.applicationInfo.loadIcon(packageManager));
            // The icon is a 24 dp square, reusing the side padding as its size.
            appRow.addView(iconView, dialogLeftRightPadding, dialogLeftRightPadding);
            TextView labelView = new TextView(getContext());
            ViewStyles.applyTextAppearanceWithDefaults(labelView, null, 2);
            labelView.setText(info.applicationInfo.loadLabel(packageManager));
            labelView.setPadding(padding, 0, 0, 0);
            appRow.addView(labelView);
            // Set on every row, so after the loop the label is visible exactly when at least one
            // app was listed.
            warningView.setVisibility(View.VISIBLE);
        }

        this.setView(layout);
        // LogoutClickListener captures the resolved account, not the User passed in.
        this.setPositiveButton(StringResources.users_common_logout_action, new LogoutClickListener(account));
        this.setNegativeButton(android.R.string.cancel, null);
    }
}
