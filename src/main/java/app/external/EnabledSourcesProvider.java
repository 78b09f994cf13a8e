/*
 * Computes the set of ExternalAccountKind values whose key the cloud settings allow. It backs the
 * lazy enabledSources of DisconnectExternalAccountDialog, so the settings are read once, on first
 * access.
 */
package app.external;

import app.account.AccountManager;
import app.base2.BaseApplication;
import java.util.HashSet;

public final class EnabledSourcesProvider extends kotlin.jvm.internal.Lambda<HashSet<ExternalAccountKind>> implements kotlin.jvm.functions.Function0<HashSet<ExternalAccountKind>> {

	public static final EnabledSourcesProvider INSTANCE = new EnabledSourcesProvider();

	public EnabledSourcesProvider() {
		super(0);
	}

	@Override
	public HashSet<ExternalAccountKind> invoke() {
		ExternalAccountKind[] kinds = ExternalAccountKind.values();
		HashSet enabled = new HashSet<>(kinds.length);

		for (int i = 0; i < kinds.length; ++i) {
			ExternalAccountKind k = kinds[i];
			AccountManager manager = AccountManager.instance;
			// The manager is looked up on every pass, and a missing one throws; with no kinds the
			// loop never runs and an empty set comes back without that check.
			if (manager == null) {
				throw new BaseApplication.MissingInstanceException(AccountManager.class);
			}
			kotlin.jvm.internal.Intrinsics.checkNotNull(manager);
			if (manager.cloudSettings.isExternalAccountTypeAllowed(k.key)) {
				enabled.add(k);
			}
		}

		return enabled;
	}
}
