package app.core;

import app.info.ThirdPartyServices;
import f.f.b.c.m.e;

/**
 * Success callback of the instance-id task. It writes the token into the owner's token field.
 */
public final class TokenListener<TResult> implements e {
	public final AnalyticsApplication owner;

	@Override
	public void a(Object result) {
		f.f.d.n.v instanceIdResult = (f.f.d.n.v) result;
		// Only store the token if cloud messaging is still enabled
		if ((Boolean) ThirdPartyServices.cloudMessagingService.asField().getValue()) {
			owner.token.setValue(instanceIdResult.a());
		}
	}

	public TokenListener(AnalyticsApplication owner) {
		this.owner = owner;
	}
}
