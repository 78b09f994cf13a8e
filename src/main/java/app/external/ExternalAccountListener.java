/*
 * Callback told which user and which external account kind were selected.
 */
package app.external;

import app.account.UserAccount;

public interface ExternalAccountListener{
	
	void onSelect(UserAccount userAccount, ExternalAccountKind kind);
}
