/*
 * Turns an optional ZoneId into its id string; TimezoneProvider uses it to build timezone
 * summaries.
 */
package app.entity.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.threeten.bp.ZoneId;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ZoneIdStringMapper extends Lambda<String> implements Function2<WorkContext, ZoneId, String> {
	public static final ZoneIdStringMapper INSTANCE = new ZoneIdStringMapper();
	
	public ZoneIdStringMapper() {
		super(2);
	}
	
	@Nullable
	@Override
	public String invoke(@NonNull final WorkContext $receiver, @Nullable final ZoneId it) {
		// Null passes through as null; otherwise a zone such as Europe/Paris yields
		// "Europe/Paris".
		return it == null ? null : it.getId();
	}
}
