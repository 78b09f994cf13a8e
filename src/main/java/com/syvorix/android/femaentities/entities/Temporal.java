/*
 * Abstract base for entities that stand for a point in time. Subclasses supply the date-time,
 * precision, timestamps and string forms as Observables, and this class derives the year and the
 * year string by mapping toLocalDateTime through the two shared mapper singletons. Temporal's own
 * entity type is registered with a factory that always throws, so a bare Temporal is never built
 * from a uid. Concrete subclasses either use this type or pass their own metadata through the
 * second constructor.
 */
package com.syvorix.android.femaentities.entities;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;

/**
* Abstract class used to represent a point in time.
*/
public abstract class Temporal extends Entity {
    public static final Temporal.Companion COMPANION = new Temporal.Companion((DefaultConstructorMarker)null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final Temporal.Companion Companion = COMPANION;

    public abstract Observable<LocalDateTime> toLocalDateTime();

    public final Observable<Year> toLocalYear() {
        // Each call asks the subclass for its date-time Observable again and maps that, rather
        // than reusing an earlier result.
        Observable<LocalDateTime> localDateTime = this.toLocalDateTime();
        LocalYearMapper mapper = LocalYearMapper.INSTANCE;
        return localDateTime.mapTo(mapper);
    }

    public final Observable<String> toLocalYearString() {
        Observable<LocalDateTime> localDateTime = this.toLocalDateTime();
        LocalYearStringMapper mapper = LocalYearStringMapper.INSTANCE;
        return localDateTime.mapTo(mapper);
    }

    public abstract Observable<TimePrecision> getPrecision();

    public abstract Observable<Instant> getApproximateTimestamp();

    public abstract Observable<Instant> getTimestampForOrdering();

    public abstract Observable<String> toStringRepresentation();

    public abstract Observable<String> toShortStringRepresentation();

    /**
     * Registers the instance under Temporal's own entity type, COMPANION.
     */
    public Temporal(String uid) {
        super(uid, COMPANION);
    }

    /**
     * For subclasses that belong to their own entity type rather than Temporal's.
     */
    public Temporal(String uid, EntityTypeMetadata entityTypeMetadata) {
        super(uid, entityTypeMetadata);
    }

    public static final class Companion extends EntityType2<Temporal> {
        public Companion() {
            super(Reflection.getOrCreateKotlinClass(Temporal.class), "3f0c9d6d-a42f-11e7-a946-vwjiBbIXdNr0HEB2S1YZ2JHK", TemporalFactory.INSTANCE);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
