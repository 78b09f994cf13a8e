/*
 * Replaces a null name with the localized unspecified text, read through the owning selector's
 * host view context. Any non-null name, including an empty one, passes through unchanged.
 */
package app.ui.profile;

import app.account.StringResources;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UnspecifiedFallback extends Lambda<String> implements Function2<WorkContext, String, String> {
	public final DisplayNameSelector owner;

	public UnspecifiedFallback(DisplayNameSelector owner) {
		super(2);
		this.owner = owner;
	}

	@Override
	public String invoke(WorkContext wc, String name) {
		return name == null ? owner.host.getContext().getString(StringResources.utils_field_unspecified) : name;
	}
}
