/*
 * Progress stat that also records the entity type, passing its two observed values on to
 * ProgressStat2.
 */
package app.usage.series;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.async.Observable;
import app.entity.EntityTypeMetadata;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressStat extends ProgressStat2 {
    @Nullable
    public final EntityTypeMetadata entityType;

    public ProgressStat(@Nullable EntityTypeMetadata entityType, @NonNull Observable<Long> count, @NonNull Observable<Long> total) {
        // The parent gets total first and count second, the reverse of this constructor's
        // parameter order.
        super(total, count);
        Intrinsics.checkNotNullParameter(count, "count");
        Intrinsics.checkNotNullParameter(total, "total");
        this.entityType = entityType;
    }
}
