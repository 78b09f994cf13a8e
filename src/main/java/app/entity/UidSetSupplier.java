/*
 * Reads the owner's uid source on each call and returns its uids, or null when there is no source,
 * which run treats as no known uids.
 */
package app.entity;

import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class UidSetSupplier implements Function0<Set<? extends String>> {
	public final AttributesDownloader owner;

	@Override
	public Set<? extends String> invoke() {
		AttributesDownloader.UidSource source = owner.uidSource;
		return source != null ? source.getUids() : null;
	}

	public UidSetSupplier(AttributesDownloader owner) {
		super();
		this.owner = owner;
	}
}
