/*
 * Defines a read-only aggregation entity that joins season data, episode data and an episode type
 * into one record. The three attributes are static metadata created against COMPANION in
 * declaration order. They are read either through the companion's getters or through the instance
 * getters, which wrap them with attr.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;

import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ShowSeasonEpisode_Aggregation extends ReadOnlyEntity {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final Companion Companion = COMPANION;
    /**
     * All three attributes here pass EntityConfig.twoDaysMillis, 100.0 and 432, where the
     * single-attribute types in this package pass sixtyDaysMillis, 0.0 and 496. A new attribute
     * added to this class would need its values chosen deliberately rather than copied from those
     * types.
     */
    public static final AttributeTypeMetadata<ShowSeasonData> SEASON_DATA = ViewUtils.createAttributeType(COMPANION, "SeasonData", ShowSeasonData.COMPANION, EntityConfig.twoDaysMillis, "season_data", false, false, 100.0, null, false, 432);
    /**
     * EPISODE_DATA is declared after SEASON_DATA, so it is created second; the companion getters
     * below are listed in a different order, which has no effect on initialisation.
     */
    public static final AttributeTypeMetadata<ShowEpisodeData> EPISODE_DATA = ViewUtils.createAttributeType(COMPANION, "EpisodeData", ShowEpisodeData.COMPANION, EntityConfig.twoDaysMillis, "episode_data", false, false, 100.0, null, false, 432);
    public static final AttributeTypeMetadata<ShowEpisodeType> TYPE = ViewUtils.createAttributeType(COMPANION, "Type", ShowEpisodeType.COMPANION, EntityConfig.twoDaysMillis, "type", false, false, 100.0, null, false, 432);

    public ShowSeasonEpisode_Aggregation(String uid) {
        super(uid, COMPANION);
    }

    public static final class Companion extends EntityType2<ShowSeasonEpisode_Aggregation> {
        public Companion() {
            // Like the other aggregation types, it has no parent companion; the constructor
            // reference targets the single String constructor.
            super(Reflection.getOrCreateKotlinClass(ShowSeasonEpisode_Aggregation.class), "c4fbbe19-e91b-11e9-8c34-F4QnW5fuQDcIUNG1Bfe6NQqm", ShowSeasonEpisode_Aggregation::new);
        }

        public final AttributeTypeMetadata<ShowEpisodeData> getEPISODE_DATA() {
            return ShowSeasonEpisode_Aggregation.EPISODE_DATA;
        }

        public final AttributeTypeMetadata<ShowSeasonData> getSEASON_DATA() {
            return ShowSeasonEpisode_Aggregation.SEASON_DATA;
        }

        public final AttributeTypeMetadata<ShowEpisodeType> getTYPE() {
            return ShowSeasonEpisode_Aggregation.TYPE;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Each of these instance getters maps one static attribute definition to this entity's
     * Attribute through attr.
     */
    public final Attribute<ShowEpisodeData> getEpisodeData() {
        return attr(EPISODE_DATA);
    }

    public final Attribute<ShowSeasonData> getSeasonData() {
        return attr(SEASON_DATA);
    }

    public final Attribute<ShowEpisodeType> getType() {
        return attr(TYPE);
    }
}
