/*
 * Builds the account picker that ScreenForAccountCount selects when there are three or more
 * accounts. It shows a title and description, then a scrolling card with one row per non-local
 * account, followed by an add-account row. Tapping an account row hands off to
 * AccountItemClickListener, which switches accounts and advances on its own. Tapping the add row
 * sets the shared canSwitchScreen flag and opens the login dialog. The current-account flow is
 * observed on the outer layout, and MultiSwitchScreenAction advances only once that flag is set.
 */
package app.accountsetup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.account.AccountManager;
import app.account.CloudSession;
import app.core.DrawableIds;
import app.account.FontResIds;
import app.account.StringResources;
import app.account.UserAccount;
import app.ui.binding.ImageBindings;
import app.i18n.ListPattern;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.util.Dimens;
import app.ui.util.TypefaceCache;
import app.ui.util.ViewStyles;
import app.ui.util.ColorScheme;
import app.base2.BaseApplication.ModuleNotInitializedException;
import app.kit.android.setup.SetupActivity2;
import app.ui.split.DialogLayout;
import app.dataflow.Field2;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.dataflow.field.ConstantState;
import app.holder.BooleanCell;

import com.syvorix.android.femaentities.entities.User;

import app.util.ViewUtils;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Ref.IntRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiAccountSetupScreen extends BaseAccountSetupScreen {

	@Override
	public Pair<View, FrameLayout.LayoutParams> createSecondaryView(final SetupActivity2 activity, Field2<Boolean> isVertical) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(isVertical, "isVertical");
		final LinearLayout layout = new LinearLayout(activity);
		// Starts false. In this screen only AddAccountClickListener sets it, and
		// MultiSwitchScreenAction reads it on each current-account emission.
		final BooleanCell canSwitchScreen = new BooleanCell(false);
		layout.setOrientation(LinearLayout.VERTICAL);
		int layoutPadding = ViewUtils.dpToPx(layout, 16);
		layout.setPadding(layoutPadding, layoutPadding, layoutPadding, layoutPadding);

		// Receives a constant false state here, where NoAccountSetupScreen passes isVertical.
		final DialogLayout dialogLayout = DialogLayout.createSimple(activity, ConstantState.FALSE_STATE);
		dialogLayout.setTitle(StringResources.users_setup_title);

		final List<PackageInfo> sharedAccountsApps = CloudSession.INSTANCE.getShareAccountPackages(activity);
		// When at least one app shares accounts, the description names those apps; otherwise the
		// generic text resource is used.
		if (!sharedAccountsApps.isEmpty()) {
			// The template is escaped before its placeholder is filled so that the final string
			// can go through Html.fromHtml. escapeHtml leaves percent signs and letters alone, so
			// the format placeholder survives.
			String escape = Html.escapeHtml(activity.getString(StringResources.users_setup_description_multi_account));
			Intrinsics.checkNotNullExpressionValue(escape, "Html.escapeHtml(string)");
			Object[] args = new Object[1];
			ListPattern listPattern = ListPattern.STANDARD;
			List<CharSequence> labels = ViewUtils.getLabels(activity, sharedAccountsApps);
			Intrinsics.checkNotNullExpressionValue(labels, "PackageInfoUtils.getLabe\u2026vity, sharedAccountsApps)");
			// labels is a collection, so this capacity equals its size and the 10 is not used.
			ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(labels, 10));
			Iterator it = labels.iterator();
			while (it.hasNext()) {
				// Each label is escaped and then wrapped in italics. For labels A and B this gives
				// <i>A</i> and <i>B</i>, which ListPattern.STANDARD joins into the single format
				// argument.
				arrayList.add(new StringBuilder().append("<i>").append(Html.escapeHtml((CharSequence) it.next())).append("</i>").toString());
			}
			args[0] = listPattern.format(activity, arrayList);
			String string2 = String.format(escape, Arrays.copyOf(args, 1));
			Intrinsics.checkNotNullExpressionValue(string2, "java.lang.String.format(format, *args)");
			// fromHtml turns the italic tags into styling and turns the escaped entities back into
			// plain text.
			dialogLayout.setDescription(Html.fromHtml(string2));
		} else {
			dialogLayout.setDescription(StringResources.users_setup_description_multi_account_generic);
		}
		layout.addView(dialogLayout);

		final ScrollView scrollView = new ScrollView(activity);
		ViewUtils.setVerticalPadding(scrollView, ViewUtils.dpToPx(scrollView, 8));

		final LinearLayout contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		int contentPadding = ViewUtils.dpToPx(contentLayout, 8);
		contentLayout.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);

		// Counts rows actually added, not accounts visited, so skipped local accounts never affect
		// which row counts as first.
		IntRef accountIndex = new IntRef();
		accountIndex.element = 0;
		AccountManager accountManager = AccountManager.instance;
		if (accountManager == null) {
			throw new ModuleNotInitializedException(AccountManager.class);
		}
		// Takes a snapshot of the accounts set at build time and iterates it once in the set's
		// order. This method does not rebuild the rows later.
		java.util.Set<UserAccount> allAccounts = ViewUtils.currentValue(accountManager.userData.accounts);
		for (UserAccount account : allAccounts) {
			// Local accounts get no row. If every account is local, only the add-account row
			// appears.
			if (!account.isLocal()) {

				final LinearLayout accountRow = new LinearLayout(activity);
				accountRow.setOrientation(LinearLayout.HORIZONTAL);
				accountRow.setGravity(Gravity.CENTER_VERTICAL);
				final ItemBackgroundDrawable accountRowBackground = ViewUtils.applyItemBackground(accountRow);
				// Only the first account row keeps its rounded top corners
				if (accountIndex.element != 0) {
					accountRowBackground.setTopLeftRadius(0f);
					accountRowBackground.setTopRightRadius(0f);
				}
				accountRowBackground.setColor(Color.WHITE);
				// Every account row has square bottom corners, so consecutive rows and the add row
				// below them join into one card.
				accountRowBackground.setBottomLeftRadius(0f);
				accountRowBackground.setBottomRightRadius(0f);
				int rowPadding = ViewUtils.dpToPx(accountRow, 8);
				accountRow.setPadding(rowPadding, rowPadding, rowPadding, rowPadding);

				// Each view here is built through the factory. The creator makes the view from the
				// scope's context, the view is configured, and only then is it handed to the
				// scope's action.
				ViewFactory avatarCreator = ViewFactoryKt.fromView(accountRow).newImageView();
				ViewFactoryProvider avatarScope = avatarCreator.viewCreator;
				View avatarView = (View) avatarCreator.creator.invoke(avatarScope.context);
				ImageView avatarImage = (ImageView) avatarView;
				avatarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
				CloudSession.INSTANCE.bindAvatarForUser(avatarImage, account.user);
				avatarScope.action.invoke(avatarView);
				int avatarSize = Dimens.DP40;
				// The avatar is square, DP40 pixels on each side.
				accountRow.addView(avatarView, avatarSize, avatarSize);

				final LinearLayout accountTexts = new LinearLayout(activity);
				accountTexts.setOrientation(LinearLayout.VERTICAL);
				ViewUtils.setHorizontalPadding(accountTexts, ViewUtils.dpToPx(accountTexts, 8));

				ViewFactory usernameCreator = ViewFactoryKt.fromView(accountTexts).newTextView();
				ViewFactoryProvider usernameScope = usernameCreator.viewCreator;
				View usernameView = (View) usernameCreator.creator.invoke(usernameScope.context);
				TextView usernameText = (TextView) usernameView;
				ViewStyles.applyTextStyle(usernameText, ColorScheme.DEFAULT);
				ImageBindings.setTextWithDefaults(usernameText, account.user.getUsername(), false, 2);
				usernameText.setTextSize(16f);
				usernameScope.action.invoke(usernameView);
				// -2 is WRAP_CONTENT, for both width and height.
				accountTexts.addView(usernameView, -2, -2);

				ViewFactory emailCreator = ViewFactoryKt.fromView(accountTexts).newTextView();
				ViewFactoryProvider emailScope = emailCreator.viewCreator;
				View emailView = (View) emailCreator.creator.invoke(emailScope.context);
				TextView emailText = (TextView) emailView;
				ViewStyles.applyTextStyle(emailText, ColorScheme.DEFAULT);
				User user = account.user;
				ImageBindings.setTextWithDefaults(emailText, user.email(user), false, 2);
				emailText.setTextSize(14f);
				emailScope.action.invoke(emailView);
				accountTexts.addView(emailView, -2, -2);

				accountRow.addView(accountTexts, -2, -2);

				// This listener switches to this account and advances the activity itself rather
				// than waiting for the observed flow.
				accountRow.setOnClickListener(new AccountItemClickListener(accountIndex, account, canSwitchScreen, activity));
				// A width of -1 is MATCH_PARENT, so each row spans the full list width.
				contentLayout.addView(accountRow, -1, -2);

				// Incremented only after a row is added, so every later row gets flat top corners.
				++accountIndex.element;
			}
		}

		final LinearLayout addAccountRow = new LinearLayout(activity);
		addAccountRow.setOrientation(LinearLayout.HORIZONTAL);
		addAccountRow.setGravity(Gravity.CENTER);
		final ItemBackgroundDrawable addAccountRowBackground = ViewUtils.applyItemBackground(addAccountRow);
		// The top is flat so it meets the last account row. The bottom corners are not changed
		// here, so they close the card.
		addAccountRowBackground.setTopLeftRadius(0f);
		addAccountRowBackground.setTopRightRadius(0f);
		addAccountRowBackground.setColor(Color.WHITE);

		final ImageView addAccountIcon = new ImageView(activity);
		addAccountIcon.setImageResource(DrawableIds.ic_add_black_24dp);
		addAccountRow.addView(addAccountIcon, -2, -2);

		TextView addAccountText = new AppCompatTextView(activity, null);
		Context context = addAccountText.getContext();
		addAccountText.setTypeface(TypefaceCache.getTypeface(context, FontResIds.roboto_slab_regular));
		addAccountText.setMinimumHeight(Dimens.DP48);
		addAccountText.setGravity(Gravity.CENTER);
		addAccountText.setText(StringResources.users_common_add_account);
		addAccountText.setTextColor(Color.BLACK);
		addAccountText.setAllCaps(true);
		addAccountRow.addView(addAccountText);
		addAccountRow.setOnClickListener(new AddAccountClickListener(canSwitchScreen, activity));
		contentLayout.addView(addAccountRow);

		scrollView.addView(contentLayout);
		// The scroll view gets MATCH_PARENT width and height under the dialog header.
		layout.addView(scrollView, -1, -1);

		// The singleton is read again here; a null instance throws ModuleNotInitializedException,
		// as it does above.
		AccountManager currentManager = AccountManager.instance;
		if (currentManager == null) {
			throw new ModuleNotInitializedException(AccountManager.class);
		}
		// The observation is tied to layout. Each current-account emission runs
		// MultiSwitchScreenAction, which advances only after the add-account row has set
		// canSwitchScreen.
		ViewUtils.observe(layout, currentManager.userData.currentAccount.asFlow(), new MultiSwitchScreenAction(canSwitchScreen, activity));

		return new Pair<>(layout, null);
	}

	@Override
	public boolean isAvailable() {
		// True only when the cached screen type, decided from the account count on first use, is
		// this class.
		return Intrinsics.areEqual(AccountSetupScreens.getScreenType(), Reflection.getOrCreateKotlinClass(MultiAccountSetupScreen.class));
	}
}
