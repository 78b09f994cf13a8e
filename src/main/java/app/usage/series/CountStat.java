/*
 * Wraps an observed count as a stat. Its name text is the count as a string, and its label text is
 * a type-specific label from the application's adapter cache. The stat is active only while the
 * count is positive. The nested factory builds such a stat from a JSON parameter that must convert
 * to a long, and gives every stat it creates the same entity type and consumed flag.
 */
package app.usage.series;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import app.db.types.LongTypeAdapter;
import app.db.types.TypeConversionException;
import app.entity.EntityTypeMetadata;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;

import kotlin.jvm.internal.Intrinsics;
import stats.Stat;
import stats.StatException;
import stats.StatFactory;

public class CountStat extends CountStatBase<Long> {

    //the entity metadata associated with this stat, may be null.
    public final EntityTypeMetadata entityType;
    //whether the stat counts consumed entities; selects the text shown by [labelText]
    public final boolean consumed;
    /**
     * Built once in the constructor from the count, so every call to observeActive returns the
     * same observable.
     */
    @NonNull
    public final Retryable<Boolean> hasCount;

    @NonNull
    public Observable<Boolean> observeActive() {
        return this.hasCount;
    }

    @NonNull
    public Observable<CharSequence> nameText() {
        // The name text is the count turned into a string by asString, with no label or
        // type-specific wording.
        return (Observable)this.count.asString();
    }

    @NonNull
    public Observable<CharSequence> labelText() {
        // When consumed is true the unique-entities label is requested, otherwise the
        // consumed-entities label; both receive the entity class and the live count.
        if(this.consumed) {
            BaseApplication application = BaseApplication.instance;
            if (application == null) {
                // Label lookup needs the application instance; calling this before it exists
                // throws NotInitializedException.
                throw new NotInitializedException(BaseApplication.class);
            }
            WrappedObjectTypeInfo<Object> typeInfo = application.getAdapterCache();
            // A null entity type passes a null class to infoFor and to the label call.
            Class entityClass = this.entityType != null ? this.entityType.getEntityClass() : null;
            Observable<Long> consumedCount = this.count;
            return typeInfo.infoFor(entityClass).getUniqueEntitiesLabel(entityClass, consumedCount);
        } else {
            BaseApplication application = BaseApplication.instance;
            if (application == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            WrappedObjectTypeInfo<Object> typeInfo = application.getAdapterCache();
            Class entityClass = this.entityType != null ? this.entityType.getEntityClass() : null;
            Observable<Long> consumedCount = this.count;
            return typeInfo.infoFor(entityClass).getConsumedEntitiesLabel(entityClass, consumedCount);
        }
    }

    public CountStat(@Nullable EntityTypeMetadata entityType, @NonNull Observable<Long> count, boolean consumed) {
        super(count);
        Intrinsics.checkNotNullParameter(count, "count");
        this.entityType = entityType;
        this.consumed = consumed;
        // Only a count above zero marks the stat active: 0 or a negative count gives false, and 1
        // gives true.
        this.hasCount = count.mapSafe(PositiveCountPredicate.instance);
    }


    /**
     * Factory creating [CountStat] instances.
     */
    public static final class CountStatFactory implements StatFactory {

        // which metadata is reported by this stat factory
        public final EntityTypeMetadata entityType;
        //whether the stat entity is consumed (true) or not (false).
        public final boolean consumed;

        // Variant for Kotlin default arguments: bit 2 of the mask resets [consumed] to false.
        public CountStatFactory(@NonNull EntityTypeMetadata entityTypeMetadata, boolean consumed, int defaultsMask) {
            Intrinsics.checkNotNullParameter(entityTypeMetadata, "entityTypeMetadata");
            // Mask values 2 or 3 drop the passed consumed and use false; 0 or 1 keep it.
            boolean consumedOrDefault = (defaultsMask & 2) != 0 ? false : consumed;
            this.entityType = entityTypeMetadata;
            this.consumed = consumedOrDefault;
        }

        public Stat create(@NonNull User user, @Nullable Object params) throws StatException {
            long value;

            try {
                // params must convert to a long through LongTypeAdapter, otherwise StatException
                // is thrown.
                value = LongTypeAdapter.INSTANCE.fromJsonValue(params);
            } catch (TypeConversionException e) {
                // The message is the only detail kept; the conversion error is not passed on as
                // the cause.
                throw new StatException("Value must be a long", (Throwable)null);
            }

            // The value is fixed when the stat is created and wrapped as a constant observable.
            return (Stat)(new CountStat(this.entityType, FlowKt.attributeOfValue(Long.valueOf(value)), this.consumed));
        }

        public CountStatFactory(@NonNull EntityTypeMetadata entityTypeMetadata, boolean consumed) {
            Intrinsics.checkNotNullParameter(entityTypeMetadata, "entityTypeMetadata");
            this.entityType = entityTypeMetadata;
            this.consumed = consumed;
        }
    }
}
