/*
 * Wraps an observed Duration as a stat. Its name text is the formatted duration, and its label
 * text is the time-spent label for its entity type from the application's adapter cache. The stat
 * is active only while the duration is non-zero. The nested factory reads a decimal number of
 * seconds from a JSON parameter and builds a stat around that fixed duration.
 */
package app.usage.series;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.User;

import java.math.BigDecimal;

import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import app.db.types.BigDecimalTypeAdapter;
import app.db.types.TypeConversionException;
import app.entity.EntityTypeMetadata;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Duration;
import stats.Stat;
import stats.StatException;
import stats.StatFactory;

public final class DurationStat extends CountStatBase<Duration> {
    @Nullable
    public final EntityTypeMetadata entityType;
    public final Retryable<Boolean> hasDuration;

    public DurationStat(@Nullable EntityTypeMetadata entityType, @NonNull Observable<Duration> runtime) {
        super(runtime);
        Intrinsics.checkNotNullParameter(runtime, "runtime");
        this.entityType = entityType;
        // Computed once here, so observeActive returns the same observable on each call.
        this.hasDuration = this.count.mapSafe(DurationNonZeroPredicate.instance);
    }

    @NonNull
    public Observable<Boolean> observeActive() {
        return this.hasDuration;
    }

    @NonNull
    public Observable<CharSequence> nameText() {
        return (Observable)this.count.mapSafe(DurationFormatter.instance);
    }

    @NonNull
    public Observable<CharSequence> labelText() {
        // Reading the label needs the application instance; before it exists this throws
        // NotInitializedException.
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        WrappedObjectTypeInfo<Object> typeInfo = application.getAdapterCache();
        Class entityClass = this.entityType != null ? this.entityType.getEntityClass() : null;
        String label = typeInfo.infoFor(entityClass).getTimeSpentLabel(entityClass);
        // A null label becomes empty text, so the observable always holds a string.
        return (Observable)FlowKt.attributeOfValue(label == null ? "" : label);
    }


    public static final class DurationStatFactory implements StatFactory {

        @NonNull
        public final EntityTypeMetadata entityType;

        @NonNull
        public Stat create(@NonNull User user, @Nullable Object params) throws StatException {
            BigDecimal value;

            try {
                value = BigDecimalTypeAdapter.INSTANCE.fromJsonValue(params);
            } catch (TypeConversionException e) {
                // Here the conversion error is kept as the cause of the StatException.
                throw new StatException("Value must be a BigDecimal string", (Throwable)e);
            }

            // The whole part becomes seconds and the fractional part, scaled by 10^9, becomes
            // nanoseconds. For example, 90.25 gives 90 s and 250000000 ns, and -1.5 gives -1 s and
            // -500000000 ns, which Duration normalizes to -1.5 s. Digits past nanoseconds are
            // dropped.
            Duration duration = Duration.ofSeconds(value.longValue(), value.remainder(BigDecimal.ONE).multiply(BigDecimal.valueOf(1000000000L)).longValue());
            return (Stat)(new DurationStat(this.entityType, FlowKt.attributeOfValue(duration)));
        }

        public DurationStatFactory(@NonNull EntityTypeMetadata entityTypeMetadata) {
            Intrinsics.checkNotNullParameter(entityTypeMetadata, "entityTypeMetadata");
            this.entityType = entityTypeMetadata;
        }
    }
}
