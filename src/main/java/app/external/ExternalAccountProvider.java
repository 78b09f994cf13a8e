/*
 * Contract for each external account kind: build a sync request for a user's linked account,
 * report whether it is available, and display it for a user.
 */
package app.external;

import android.content.Context;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.account.session.UserRequest;

public interface ExternalAccountProvider{
	
	UserRequest<?,?,?> createSyncRequest(UserAccount userAccount, UserExternalAccount_Aggregation acc);
	
	boolean isAvailable();
	
	void display(Context ctx, UserAccount user);
}
