/*
 * Lists the two supported external account kinds. Each pairs a token, a settings key and the
 * provider that handles it. The token resolves to an ExternalAccountType, and the key is checked
 * against the account settings to tell whether the kind is enabled.
 */
package app.external;

import com.syvorix.android.femaentities.entities.ExternalAccountType;

import app.account.AccountManager;
import app.account.AccountSignInConfig;
import app.base2.BaseApplication;
import app.telredor.actions.plex.PlexAccountAction;
import app.telredor.actions.trakt.TraktAccountAction;

public enum ExternalAccountKind{
	TRAKTTV("7d053c2f-49a0-11e6-8ab8-lRlMIFAx6Tuy0vUTj54xOvIZ", "trakttv", TraktAccountAction.instance),
	PLEX("0ac58c13-a2b5-11e6-bece-7VzHHP1hIFAx7ZMuKhPnZHWd", "plex", PlexAccountAction.instance);
	
	public final String token;
	
	public final String key;
	
	public final ExternalAccountProvider handler;
	
	public ExternalAccountType toExternalAccountType(){
		return ExternalAccountType.Companion.getInstance(token);
	}

	/**
	 * Same check as AccountTypeEnabledCheck, and it likewise throws when AccountManager is
	 * uninitialised.
	 */
	public final boolean isEnabled(){
		AccountManager accountManager = AccountManager.instance;
		if(accountManager == null){
			throw new BaseApplication.ModuleNotInitializedException(AccountManager.class);
		}
		AccountSignInConfig cloudSettings = accountManager.cloudSettings;
		return cloudSettings.isExternalAccountTypeAllowed(key);
	}

	public final String getKey(){
		return key;
	}

	ExternalAccountKind(String token, String key, ExternalAccountProvider handler){
		this.token = token;
		this.key = key;
		this.handler = handler;
	}
}
