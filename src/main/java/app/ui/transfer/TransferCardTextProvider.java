/*
 * Two shared instances choose the texts for the active account. titleProvider (kind 0) and
 * messageProvider (kind 1) each pick the export string when the account is local and the import
 * string otherwise. TransferCard maps its active-account observable through both, so title and
 * message change together when the account changes.
 */
package app.ui.transfer;

import app.util.ViewUtils;
import app.account.UserAccount;
import app.core.StringResources2;
import app.data.async.WorkContext;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Title (kind 0) and message (kind 1) of the card: the export texts for a local account, the import texts
 * otherwise.
 *
 * @see TransferCard
 */
public final class TransferCardTextProvider extends Lambda<String> implements Function2<WorkContext, UserAccount, String> {

	public static final TransferCardTextProvider titleProvider = new TransferCardTextProvider(0);

	public static final TransferCardTextProvider messageProvider = new TransferCardTextProvider(1);

	/**
	 * invoke handles only 0 and 1.
	 */
	public final int kind;

	public TransferCardTextProvider(int i) {
		super(2);
		this.kind = i;
	}

	@Override
	public final String invoke(WorkContext workContext, UserAccount active) {
		return switch (this.kind) {
			// active must be non-null, since isLocal is called on it directly.
			case 0 -> ViewUtils.getString(active.isLocal() ? StringResources2.everyfad_sync_transfer_card_export_title : StringResources2.everyfad_sync_transfer_card_import_title);
			case 1 -> ViewUtils.getString(active.isLocal() ? StringResources2.everyfad_sync_transfer_card_export_message : StringResources2.everyfad_sync_transfer_card_import_message);
			default -> throw null;
		};
	}
}
