/*
 * Defines a read-only entity that joins three attributes: a ShowOrderingData, a ShowSeasonData and
 * a ShowSeasonType. The static block creates each attribute's metadata once at class load through
 * ViewUtils.createAttributeType, with this type's Companion as the owner. The instance getters
 * read per-entity values through the inherited attr, and the Companion getters return the static
 * metadata. Every call here passes 100.0 and 432, where ShowOrderingDataIdentifier_Aggregation
 * passes 0.0 and 496 in the same positions.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.jvm.internal.Reflection;

public final class ShowOrderingSeason_Aggregation
  extends ReadOnlyEntity
{
  public ShowOrderingSeason_Aggregation(String paramString)
  {
    super(paramString, Companion);
  }

  /**
   * Initialized ahead of the static block, which reads it three times as the owning type; static
   * fields and blocks run in textual order.
   */
  public final static Companion Companion = new Companion();
  /** The same companion under the name the other entity classes use. */
  public static final Companion COMPANION = Companion;

  public final static AttributeTypeMetadata<ShowOrderingData> SHOW_ORDERING_DATA;


  public final static AttributeTypeMetadata<ShowSeasonData> SEASON_DATA;


  public final static AttributeTypeMetadata<ShowSeasonType> TYPE;


  public static final class Companion
    extends EntityType2<ShowOrderingSeason_Aggregation>
  {
    public Companion()
    {
        super(Reflection.getOrCreateKotlinClass(ShowOrderingSeason_Aggregation.class),
              "9abbfba5-e91a-11e9-8c34-p0OmZMxWaC6lKCqUizbtWmBQ",
              ShowOrderingSeason_AggregationFactory.INSTANCE);
    }

    public final AttributeTypeMetadata<ShowSeasonData> getSEASON_DATA()
    {
      return ShowOrderingSeason_Aggregation.SEASON_DATA;
    }

    public final AttributeTypeMetadata<ShowOrderingData> getSHOW_ORDERING_DATA()
    {
      return ShowOrderingSeason_Aggregation.SHOW_ORDERING_DATA;
    }

    public final AttributeTypeMetadata<ShowSeasonType> getTYPE()
    {
      return ShowOrderingSeason_Aggregation.TYPE;
    }
  }


  public final Attribute<ShowSeasonData> getSeasonData()
  {
    Attribute localAttribute = attr(SEASON_DATA);
    return localAttribute;
  }

  public final Attribute<ShowOrderingData> getShowOrderingData()
  {
    Attribute localAttribute = attr(SHOW_ORDERING_DATA);
    return localAttribute;
  }

  public final Attribute<ShowSeasonType> getType()
  {
    Attribute localAttribute = attr(TYPE);
    return localAttribute;
  }


  static
  {
    ShowOrderingData.Companion localCompanion1 = ShowOrderingData.Companion;
    EntityConfig localEntityConfig = EntityConfig.instance;
    // throw null turns a missing EntityConfig into a NullPointerException during class
    // initialization, and later uses of the class then fail with NoClassDefFoundError.
    if (localEntityConfig == null) {
                throw null;
    }

    SHOW_ORDERING_DATA = ViewUtils.createAttributeType(Companion, "ShowOrderingData", localCompanion1,
            localEntityConfig.fiveDaysMillis, "show_ordering_data",
            false, false, 100.0D, null, false, 432);

    // Each attribute reads EntityConfig.instance again and checks it again, rather than reusing
    // the first value.
    Companion localCompanion2 = Companion;
    ShowSeasonData.Companion localCompanion3 = ShowSeasonData.Companion;
    localEntityConfig = EntityConfig.instance;
    if (localEntityConfig == null) {
                throw null;
    }

    SEASON_DATA = ViewUtils.createAttributeType(localCompanion2, "SeasonData", localCompanion3,
            localEntityConfig.fiveDaysMillis, "season_data", false,
            false, 100.0D, null, false, 432);

    Companion localCompanion4 = Companion;
    ShowSeasonType.Companion localCompanion5 = ShowSeasonType.Companion;
    localEntityConfig = EntityConfig.instance;
    if (localEntityConfig == null) {
                throw null;
    }
    // Uses the same settings as the two attributes above; only the names and the ShowSeasonType
    // companion differ.
    TYPE = ViewUtils.createAttributeType(localCompanion4, "Type", localCompanion5,
            localEntityConfig.fiveDaysMillis, "type", false,
            false, 100.0D, null, false, 432);
  }
}
