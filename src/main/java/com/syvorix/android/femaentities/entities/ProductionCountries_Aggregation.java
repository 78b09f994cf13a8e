/*
 * Describes a ReadOnlyEntity that pairs a Country with an entity whose allowed type is Movie. The
 * Companion is created first, and the static block then builds the two attribute metadata objects
 * against it. The getters pass those shared objects to the inherited attr lookup, and the
 * Companion's factory builds instances from a uid.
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

public final class ProductionCountries_Aggregation extends ReadOnlyEntity {
    
    /**
     * Must precede the static block: initializers run in textual order, and the attribute
     * factories receive this field.
     */
    public static final Companion Companion = new Companion(null);
    /** The same companion under the name the other entity classes use. */
    public static final Companion COMPANION = Companion;
    public static final AttributeTypeMetadata<Country> COUNTRY;
    public static final AttributeTypeMetadata<Entity> ENTITY;

    static {
        // COUNTRY names Country.Companion directly, so that type is read during this static block,
        // while ENTITY below defers its allowed type.
        COUNTRY = EntityTypeAttributeKt.entityAttribute(Companion, "Country", Country.Companion, EntityConfig.fiveDaysMillis, "country", false, false, 0.0, null, false, 496);
        // Movie.Companion is read only when the lazy set is first requested; the set holds just
        // that one type.
        ENTITY = EntityTypeAttributeKt.polymorphicEntityAttribute(Companion, "Entity", EntityConfig.fiveDaysMillis, "entity", LazyKt.lazy(new Function0<Set<? extends Movie.Companion>>() {
            @Override
            public Set<Movie.Companion> invoke() {
                return SetsKt.setOf(Movie.Companion);
            }
        }), false, false, 0.0, null, false, 496);
    }
    
    public ProductionCountries_Aggregation(String uid) {
        super(checkUid(uid), Companion);
    }
    
    /**
     * Lets the null check run before super, which must come first; a null uid throws a
     * NullPointerException naming uid.
     */
    private static String checkUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return uid;
    }
    
    /**
     * Each getter passes the shared static metadata to the inherited attr lookup.
     */
    public final Attribute<Country> getCountry() {
        return attr(COUNTRY);
    }
    
    public final Attribute<Entity> getEntity() {
        return attr(ENTITY);
    }
    
    
    public static final class Companion extends EntityType2<ProductionCountries_Aggregation> {
        
        public Companion() {
            // The factory null-checks under the name p1 and then calls the public constructor,
            // which checks again.
            super(Reflection.getOrCreateKotlinClass(ProductionCountries_Aggregation.class), "4088c378-3856-11e6-9853-afR1bo4lTv07PVCGZueMiLPt", new Function1<String, ProductionCountries_Aggregation>() {
                @Override
                public final ProductionCountries_Aggregation invoke(String uid) {
                    Intrinsics.checkNotNullParameter(uid, "p1");
                    return new ProductionCountries_Aggregation(uid);
                }
            });
        }
        
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
        
        public final AttributeTypeMetadata<Country> getCOUNTRY() {
            return ProductionCountries_Aggregation.COUNTRY;
        }
        
        public final AttributeTypeMetadata<Entity> getENTITY() {
            return ProductionCountries_Aggregation.ENTITY;
        }
    }
}
