/*
 * Describes a ReadOnlyEntity that pairs a ShowEpisodeData with a ShowEpisodeIdentifier. The
 * Companion is created first, and the static block then builds the two attribute metadata objects
 * against it. The getters pass those shared objects to the inherited attr lookup, and the
 * Companion's factory builds instances from a uid.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.Attribute;
import app.entity.AttributeTypeMetadata;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


public final class ShowEpisodeDataIdentifier_Aggregation extends ReadOnlyEntity {
    
    /**
     * Stays above the static block so it is set before the attribute factories receive it.
     */
    public static final Companion Companion = new Companion(null);
    /** The same companion under the name the other entity classes use. */
    public static final Companion COMPANION = Companion;
    public static final AttributeTypeMetadata<ShowEpisodeData> EPISODE_DATA;
    public static final AttributeTypeMetadata<ShowEpisodeIdentifier> IDENTIFIER;

    static {
        // Neither attribute is polymorphic, so no lazy type set is used; each names its target
        // companion directly, and that companion is read during this static block.
        EPISODE_DATA = EntityTypeAttributeKt.entityAttribute(Companion, "EpisodeData", ShowEpisodeData.Companion, EntityConfig.fiveDaysMillis, "episode_data", false, false, 0.0, null, false, 496);
        IDENTIFIER = EntityTypeAttributeKt.entityAttribute(Companion, "Identifier", ShowEpisodeIdentifier.Companion, EntityConfig.fiveDaysMillis, "identifier", false, false, 0.0, null, false, 496);
    }
    
    public ShowEpisodeDataIdentifier_Aggregation(String uid) {
        super(checkUid(uid), Companion);
    }
    
    /**
     * Runs inside the super argument list, before the base constructor; a null uid throws a
     * NullPointerException naming uid.
     */
    private static String checkUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return uid;
    }
    
    /**
     * Getters hand the shared static metadata to the inherited attr lookup.
     */
    public final Attribute<ShowEpisodeData> getEpisodeData() {
        return attr(EPISODE_DATA);
    }
    
    public final Attribute<ShowEpisodeIdentifier> getIdentifier() {
        return attr(IDENTIFIER);
    }
    
    
    public static final class Companion extends EntityType2<ShowEpisodeDataIdentifier_Aggregation> {
    
        public Companion() {
            // The factory null-checks under the name p1 and builds a new instance through the
            // public constructor.
            super(Reflection.getOrCreateKotlinClass(ShowEpisodeDataIdentifier_Aggregation.class), "3b84bfb2-e9e2-11e9-8c34-Rv7gsA3acCwyrFTUqaGMtFMt", new Function1<String, ShowEpisodeDataIdentifier_Aggregation>() {
                @Override
                public final ShowEpisodeDataIdentifier_Aggregation invoke(String uid) {
                    Intrinsics.checkNotNullParameter(uid, "p1");
                    return new ShowEpisodeDataIdentifier_Aggregation(uid);
                }
            });
        }
        
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
        
        public final AttributeTypeMetadata<ShowEpisodeData> getEPISODE_DATA() {
            return ShowEpisodeDataIdentifier_Aggregation.EPISODE_DATA;
        }
        
        public final AttributeTypeMetadata<ShowEpisodeIdentifier> getIDENTIFIER() {
            return ShowEpisodeDataIdentifier_Aggregation.IDENTIFIER;
        }
    }
}
