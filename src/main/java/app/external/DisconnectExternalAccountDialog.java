/*
 * Shows the confirmation dialog for disconnecting one external account. A padded, styled TextView
 * is built through the view factory, and its text is bound to an asynchronous flow that combines
 * the account type's name and the account's name into the question message. The positive button
 * hands off to DisconnectClickListener, which performs the deletion.
 */
package app.external;

import android.content.Context;
import android.view.View;
import android.widget.TextView;


import app.account.StringResources;
import app.account.UserAccount;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

public final class DisconnectExternalAccountDialog {

	public static final DisconnectExternalAccountDialog INSTANCE = new DisconnectExternalAccountDialog();

	/**
	 * Both lazies compute on first access only: the set of enabled account kinds comes from
	 * EnabledSourcesProvider, and the filtered type list from AllAccountTypesProvider.
	 */
	public static final kotlin.Lazy enabledSources = kotlin.LazyKt.lazy(EnabledSourcesProvider.INSTANCE);

	public static final kotlin.Lazy accountTypes = kotlin.LazyKt.lazy(AllAccountTypesProvider.INSTANCE);

	public final void show(Context context, UserAccount basicUserInfo, UserExternalAccount_Aggregation aggregation) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(basicUserInfo, "basicUserInfo");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aggregation, "userExternalAccount_Aggregation");

		int paddingTop = Dimens.DP16;
		int paddingHorizontal = Dimens.DP32;
		androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);

		PrefetchViewFactory factory = ViewFactoryKt.fromContext(context).newTextView();
		ViewFactoryProvider provider = factory.viewCreator;
		// The factory's creator builds the view from the provider's context, and the provider's
		// action is applied to it before it is cast to TextView and styled.
		View view = (View) factory.creator.invoke(provider.context);
		provider.action.invoke(view);
		TextView dialogMessage = (TextView) view;
		dialogMessage.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingTop);
		ViewStyles.applyTextStyleWithDefaults(dialogMessage, null, 2);

		{
			Retryable nameFlow = aggregation.externalAccountType(basicUserInfo.user).flatMap(AccountTypeNameTransform.INSTANCE);
			// The array order fixes the list order that DisconnectMessageTransform reads: index 0
			// is the type name and index 1 the account name, so swapping them swaps the two
			// placeholders.
			Observable messageFlow = FlowKt.combineAttributes(
					new Observable[]{nameFlow, aggregation.accountName(basicUserInfo.user)},
					FlowStrategies.ASYNC,
					new DisconnectMessageTransform()
			);

			ImageBindings.setTextWithDefaults(dialogMessage, messageFlow, false, 2);
		}
		builder.setTitle(StringResources.users_external_accounts_disconnection_question_title);
		builder.setView(dialogMessage);
		builder.setPositiveButton(android.R.string.yes, new DisconnectClickListener(context, basicUserInfo, aggregation));
		// With a null listener, the No button only closes the dialog.
		builder.setNegativeButton(android.R.string.no, null);
		builder.show();
	}
}
