/*
 * Supplies the push id for account sign-in: the analytics token while the cloud messaging service
 * is enabled, otherwise null, checked anew on each call.
 */
package app.core;

import app.info.ThirdPartyServices;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectedAccountKey extends Lambda<String> implements Function0<String> {

	public static final SelectedAccountKey INSTANCE = new SelectedAccountKey();


	public SelectedAccountKey() {
		super(0);
	}


	@Override
	public final String invoke() {
		return ThirdPartyServices.cloudMessagingService.getEnabled2().getValue() ?
				AnalyticsApplication.getInstance().token.getValue() :
				null;
	}
}
