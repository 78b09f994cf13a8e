/*
 * Receives the instance id result that AnalyticsApplication requests and stores its token on the
 * owner's token field.
 */
package app.core;

import app.info.ThirdPartyServices;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TokenListener<TResult> implements OnSuccessListener {
	public final AnalyticsApplication owner;

	@Override
	public void onSuccess(Object result) {
		com.google.firebase.iid.InstanceIdResult instanceIdResult = (com.google.firebase.iid.InstanceIdResult) result;
		// Only store the token if cloud messaging is still enabled
		if ((Boolean) ThirdPartyServices.cloudMessagingService.getEnabled2().getValue()) {
			// The setting is read again here because the request can finish after cloud messaging
			// was turned off and the token cleared.
			owner.token.setValue(instanceIdResult.getToken());
		}
	}

	public TokenListener(AnalyticsApplication owner) {
		this.owner = owner;
	}
}
