/*
 * Converts an optional release instant into a placeholder string. The shared INSTANCE serves as a
 * two-argument mapping step that also receives a work context.
 */
package app.person.mapping;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ReleaseYearPlaceholder extends Lambda<String> implements Function2<WorkContext, org.threeten.bp.Instant, String> {

    public static final ReleaseYearPlaceholder INSTANCE = new ReleaseYearPlaceholder();

    public ReleaseYearPlaceholder() {
        super(2);
    }

    @NotNull
    @Override
    public String invoke(WorkContext $receiver, org.threeten.bp.Instant dateTime) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Any known instant gives "-" and a missing one gives "?". The date's actual value is
        // never shown.
        return dateTime != null ? "-" : "?";
    }
}
