/*
 * Describes a ReadOnlyEntity that pairs a Country with an entity whose allowed type is Show. The
 * Companion is created first, and the static block then builds the two attribute metadata objects
 * against it. The getters look up an instance's attributes by passing those shared objects to the
 * inherited attr call, and the Companion's factory creates instances from a uid.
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

public final class OriginCountries_Aggregation extends ReadOnlyEntity {
    
    /**
     * Stays above the static block so it is already set when the attribute factories receive it;
     * static initializers run in textual order.
     */
    public static final Companion Companion = new Companion(null);
    /** The same companion under the name the other entity classes use. */
    public static final Companion COMPANION = Companion;
    public static final AttributeTypeMetadata<Country> COUNTRY;
    public static final AttributeTypeMetadata<Entity> ENTITY;

    static {
        // COUNTRY targets the single Country type directly, while ENTITY below is polymorphic,
        // with its allowed types supplied lazily.
        COUNTRY = EntityTypeAttributeKt.entityAttribute(Companion, "Country", Country.Companion, EntityConfig.fiveDaysMillis, "country", false, false, 0.0, null, false, 496);
        // Show.Companion is read only when the lazy set is first requested, not while this class
        // initializes; the set holds just that one type.
        ENTITY = EntityTypeAttributeKt.polymorphicEntityAttribute(Companion, "Entity", EntityConfig.fiveDaysMillis, "entity", LazyKt.lazy(new Function0<Set<? extends Show.Companion>>() {
            @Override
            public Set<Show.Companion> invoke() {
                return SetsKt.setOf(Show.Companion);
            }
        }), false, false, 0.0, null, false, 496);
    }
    
    public OriginCountries_Aggregation(String uid) {
        super(checkUid(uid), Companion);
    }
    
    /**
     * The null check sits in a static helper so it can run inside the super argument list, before
     * the base constructor; a null uid throws a NullPointerException.
     */
    private static String checkUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return uid;
    }
    
    /**
     * Both getters pass the shared static metadata to the inherited attr lookup.
     */
    public final Attribute<Country> getCountry() {
        return attr(COUNTRY);
    }
    
    public final Attribute<Entity> getEntity() {
        return attr(ENTITY);
    }
    
    
    public static final class Companion extends EntityType2<OriginCountries_Aggregation> {
        
        public Companion() {
            // The factory null-checks under the name p1, then builds a new instance whose
            // constructor checks again.
            super(Reflection.getOrCreateKotlinClass(OriginCountries_Aggregation.class), "35680cd7-e5da-11e9-8c34-ZLouvjkMNh9X5eow7cbzzp1Q", new Function1<String, OriginCountries_Aggregation>() {
                @Override
                public final OriginCountries_Aggregation invoke(String uid) {
                    Intrinsics.checkNotNullParameter(uid, "p1");
                    return new OriginCountries_Aggregation(uid);
                }
            });
        }
        
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
        
        public final AttributeTypeMetadata<Country> getCOUNTRY() {
            return OriginCountries_Aggregation.COUNTRY;
        }
        
        public final AttributeTypeMetadata<Entity> getENTITY() {
            return OriginCountries_Aggregation.ENTITY;
        }
    }
}
