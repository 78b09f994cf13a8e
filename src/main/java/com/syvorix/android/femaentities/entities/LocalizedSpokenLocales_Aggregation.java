/*
 * Defines a ReadOnlyEntity subclass that links one entity to a Locale and a spoken Locale, with a
 * nested Companion that is both the type descriptor and the instance factory. Class loading
 * creates the Companion first. The static block then builds the three attribute metadata objects
 * against it. Each getter resolves an instance's attribute by passing one of those shared objects
 * to the inherited attr lookup. The Companion's factory turns a uid into a new instance, so a uid
 * is the only input an instance needs.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.Attribute;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.LazyKt;

public final class LocalizedSpokenLocales_Aggregation extends ReadOnlyEntity {
    
    /**
     * Must stay declared above the static block: Java runs static initializers in textual order,
     * and the attribute factories receive this field, which would still be null if the block ran
     * first.
     */
    public static final Companion Companion = new Companion(null);
    /** The same companion under the name the other entity classes use. */
    public static final Companion COMPANION = Companion;
    public static final AttributeTypeMetadata<Entity> ENTITY;
    public static final AttributeTypeMetadata<Locale> LOCALE;
    public static final AttributeTypeMetadata<Locale> SPOKEN_LOCALE;

    static {
        // The allowed target types sit in a lazy set, so Movie.Companion is read only when the
        // lazy value is first requested rather than while this class initializes; the set holds
        // just that one type.
        ENTITY = EntityTypeAttributeKt.polymorphicEntityAttribute(Companion, "Entity", EntityConfig.fiveDaysMillis, "entity", LazyKt.lazy(new Function0<Set<? extends Movie.Companion>>() {
            @Override
            public Set<Movie.Companion> invoke() {
                return SetsKt.setOf(Movie.Companion);
            }
        }), false, false, 0.0, null, false, 496);
        // LOCALE and SPOKEN_LOCALE both target Locale.Companion and differ only in their names and
        // keys; both take fifteenDaysMillis where ENTITY takes fiveDaysMillis.
        LOCALE = EntityTypeAttributeKt.entityAttribute(Companion, "Locale", Locale.Companion, EntityConfig.fifteenDaysMillis, "locale", false, false, 0.0, null, false, 496);
        SPOKEN_LOCALE = EntityTypeAttributeKt.entityAttribute(Companion, "SpoeknLocale", Locale.Companion, EntityConfig.fifteenDaysMillis, "spoken_locale", false, false, 0.0, null, false, 496);
    }
    
    public LocalizedSpokenLocales_Aggregation(String uid) {
        super(checkUid(uid), Companion);
    }
    
    /**
     * The null check runs inside the super argument list because Java allows no statement before
     * the super call; a null uid throws a NullPointerException naming uid before the base
     * constructor runs.
     */
    private static String checkUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return uid;
    }
    
    /**
     * Each getter hands the matching static metadata to the inherited attr lookup, so all
     * instances share one metadata object per attribute.
     */
    public final Attribute<Entity> getEntity() {
        return attr(ENTITY);
    }
    
    public final Attribute<Locale> getLocale() {
        return attr(LOCALE);
    }
    
    public final Attribute<Locale> getSpokenLocale() {
        return attr(SPOKEN_LOCALE);
    }
    
    
    public static final class Companion extends EntityType2<LocalizedSpokenLocales_Aggregation> {
        
        public Companion() {
            // The factory rejects a null uid under the name p1, then builds a fresh instance
            // through the public constructor, which checks it again.
            super(Reflection.getOrCreateKotlinClass(LocalizedSpokenLocales_Aggregation.class), "da611464-3856-11e6-9853-weHGKiPiChkTwAsfamxGKgHC", new Function1<String, LocalizedSpokenLocales_Aggregation>() {
                @Override
                public LocalizedSpokenLocales_Aggregation invoke(String uid) {
                    Intrinsics.checkNotNullParameter(uid, "p1");
                    return new LocalizedSpokenLocales_Aggregation(uid);
                }
            });
        }
        
        /**
         * Ignores its marker argument and delegates to the no-argument constructor; the static
         * field calls it with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
        
        public final AttributeTypeMetadata<Entity> getENTITY() {
            return LocalizedSpokenLocales_Aggregation.ENTITY;
        }
        
        public final AttributeTypeMetadata<Locale> getLOCALE() {
            return LocalizedSpokenLocales_Aggregation.LOCALE;
        }
        
        public final AttributeTypeMetadata<Locale> getSPOKEN_LOCALE() {
            return LocalizedSpokenLocales_Aggregation.SPOKEN_LOCALE;
        }
    }
}
