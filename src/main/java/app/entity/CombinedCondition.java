/*
 * Reports a merged request as still needed while either original is; the second is asked first,
 * and the first only if the second says no.
 */
package app.entity;

import kotlin.jvm.functions.Function0;

public final class CombinedCondition implements Function0<Boolean> {
	public final AttributesDownloader.Request first;
	public final AttributesDownloader.Request second;

	@Override
	public Boolean invoke() {
		return this.second.stillNeeded.invoke() ||
				this.first.stillNeeded.invoke();
	}

	public CombinedCondition(AttributesDownloader.Request b1, AttributesDownloader.Request b2) {
		super();
		this.first = b1;
		this.second = b2;
	}
}
