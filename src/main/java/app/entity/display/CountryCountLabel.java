/*
 * Formats a country count as a localized quantity string; CountryProvider applies it to each count
 * the entities observable emits.
 */
package app.entity.display;

import androidx.annotation.NonNull;

import app.core.StringResources;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryCountLabel extends Lambda<String> implements Function2<WorkContext, Long, String> {
	public static final CountryCountLabel INSTANCE = new CountryCountLabel();
	
	public CountryCountLabel() {
		super(2);
	}
	
	@NonNull
	@Override
	public String invoke(@NonNull final WorkContext $receiver, final Long v) {
		// Unboxing fails with NullPointerException on a null count.
		final long count = v.longValue();
		// The narrowed int is the quantity and the full long is the format argument; values beyond
		// the int range wrap only in the narrowed copy.
		return ViewUtils.getQuantityString(StringResources.everyfad_x_country, (int) count, count);
	}
}
