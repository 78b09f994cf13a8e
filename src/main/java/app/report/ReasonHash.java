/*
 * Derives a long key for a ReportReason from its hashCode, for example as a stable item id when
 * reasons are listed.
 */
package app.report;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReasonHash extends Lambda<Long> implements Function1<ReportReason, Long> {
    public static final ReasonHash INSTANCE = new ReasonHash();

    public ReasonHash() {
        super(1);
    }

    @Override
    public final Long invoke(final ReportReason reportReason) {
        // Enum constants use identity hashCode, so the key is stable only within one process run.
        return (long) reportReason.hashCode();
    }
}
