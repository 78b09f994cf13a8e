/*
 * Maps an optional instant to a placeholder year string. The shared INSTANCE is the mapping step
 * that ReleaseYearLabel uses for its release-date fallback.
 */
package app.person.mapping;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class YearPlaceholder extends Lambda<String> implements Function2<WorkContext, org.threeten.bp.Instant, String> {
    public static final YearPlaceholder INSTANCE = new YearPlaceholder();

    public YearPlaceholder() {
        super(2);
    }

    @NotNull
    @Override
    public String invoke(WorkContext $receiver, org.threeten.bp.Instant dateTime) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Any present instant gives "-" and null gives "?". The instant's value itself is never
        // formatted.
        return dateTime != null ? "-" : "?";
    }
}
