package app.ui.transfer;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.account.AccountManager;
import app.account.UserAccount;
import app.ui.binding.ImageBindings;
import fema.moviesfad.R;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.actions.ui.BaseActionCard;
import app.sync.UserTransfer;
import app.ui.util.ColorUtils;
import app.base2.BaseApplication;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import view.binding.ViewBindingsKt;
import app.dataflow.operators.ParcelUtil;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.dataflow.field.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

/**
 * Card that offers to transfer the synchronized data, to keep the local account or to delete its data.
 * <p>
 * Title and message depend on whether the active account is local.
 */
public final class TransferCard extends BaseActionCard {

	/**
	 * Always null.
	 */
	public static final TransferCard NONE = null;

	/**
	 * True once the card has been closed.
	 */
	public static final MutableField<Boolean> exportFlag;

	/**
	 * Whether the card should be shown: the transfer is available, the local account is not being kept and the
	 * card has not been closed ({@link #exportFlag}).
	 */
	public static final Field2<Boolean> showOptions;

	static {
		MutableField.Companion mutableFieldCompanion = MutableField.companion;
		// Starts false; the field is static, so closing one card hides every TransferCard until
		// the process starts again.
		exportFlag = new MutableState<>(Boolean.FALSE);
		UserTransfer.Dialogs dialogs = UserTransfer.dialogs;
		Field2<Boolean> transferAvailable = UserTransfer.canTransfer;
		AccountManager accountManager = AccountManager.instance;
		// The static initializer needs AccountManager; if it is missing here, the exception makes
		// initialization of this class fail.
		if (accountManager == null) {
			throw new BaseApplication.MissingApplicationException(AccountManager.class);
		}
		// The order of the three fields must match the indexes read by TransferPredicate: 0
		// transfer available, 1 keep local account, 2 closed.
		showOptions = ParcelUtil.combineFields(
				(List) CollectionsKt.listOf(new Field2[]{transferAvailable, accountManager.userData.keepLocalAccount, exportFlag}),
				new TransferPredicate()
		);
	}

	/**
	 * The button displayed in the card to delete the local data.
	 */
	public final Button deleteButton;

	/**
	 * The button displayed in the card to export/import data.
	 */
	public final Button transferButton;

	/**
	 * The button displayed in the card to keep the local account.
	 */
	public final Button keepLocalButton;

	/**
	 * Combines the three fields of {@link #showOptions} into the flag telling whether the card should be shown.
	 */
	static final class TransferPredicate extends Lambda<Boolean> implements Function1<List<? extends Field2<?>>, Boolean> {

		TransferPredicate() {
			super(1);
		}

		@Override
		public Boolean invoke(List<? extends Field2<?>> list) {
			// Each value is cast and unboxed, so a field holding null throws NullPointerException.
			boolean b1 = (Boolean) list.get(0).getValue();
			boolean b2 = (Boolean) list.get(1).getValue();
			boolean b3 = (Boolean) list.get(2).getValue();
			// The result is b1 && !b2 && !b3. For example, true, false, false gives true, and any
			// other mix gives false.
			boolean flag1 = b3 || !b1;
			boolean flag3 = !b2;
			return !flag1 && flag3;
		}
	}

	public TransferCard(final Context context) {
		super(context);
		getIcon().setImageResource(DrawableIds.ic_cloud_upload_black_192dp);
		// Alpha 0.2 on the ImageView fades the tinted icon to 20% opacity.
		getIcon().setColorFilter(0xFF00BEF6);
		getIcon().setAlpha(0.2f);

		// Bottom bar order is keep local, transfer, delete. Kinds 0 and 1 select the action in
		// TransferCardClickListener.
		keepLocalButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
		keepLocalButton.setOnClickListener(new TransferCardClickListener(0, this));
		keepLocalButton.setText(StringResources2.everyfad_sync_transfer_card_keep_local_account);
		getBottomBar().addView(keepLocalButton);

		// No listener is set here. It is bound below from the active account, because the action
		// depends on whether that account is local.
		transferButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
		transferButton.setText(StringResources2.everyfad_sync_transfer_card_transfer_data);
		getBottomBar().addView(transferButton);

		deleteButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
		deleteButton.setTextColor(ColorUtils.resolveColor(context, R.color.md_red_800));
		deleteButton.setText(StringResources2.everyfad_sync_transfer_card_delete_data);
		deleteButton.setOnClickListener(new TransferCardClickListener(1, this));
		getBottomBar().addView(deleteButton);

		// The same check as in the static initializer, repeated for each new card.
		final AccountManager accountManager = AccountManager.instance;
		if (accountManager == null) {
			throw new BaseApplication.MissingApplicationException(AccountManager.class);
		}
		final Observable activeAccount = accountManager.userData.activeAccount;
		// Title and message are derived from the active account, so they follow it when it
		// changes.
		ImageBindings.setTextWithDefaults(getTitle(), activeAccount.mapSafe(TransferCardTextProvider.titleProvider), false, 2);
		ImageBindings.setTextWithDefaults(getMessage(), activeAccount.mapSafe(TransferCardTextProvider.messageProvider), false, 2);

		// A new listener is made for each active account value and carries that account.
		ViewBindingsKt.setOnClickListener(transferButton, activeAccount.mapSafe(new TransferClickFactory()).toFlow());
	}

	/**
	 * Creates the {@link View.OnClickListener} of {@link #transferButton} for the active account.
	 */
	final class TransferClickFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, UserAccount, View.OnClickListener> {

		/**
		 * The card that created this factory.
		 */
		final TransferCard card = TransferCard.this;

		TransferClickFactory() {
			super(2);
		}

		@Override
		public View.OnClickListener invoke(WorkContext workContext, UserAccount u) {
			return new ExportImportClickListener(this, u);
		}
	}

	/**
	 * Marks the card as closed, so that {@link #showOptions} becomes false.
	 */
	@Override
	public void onClose() {
		exportFlag.setValue(true);
	}
}
