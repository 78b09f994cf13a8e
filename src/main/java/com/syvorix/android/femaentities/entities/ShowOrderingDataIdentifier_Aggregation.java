/*
 * Defines a read-only entity that pairs two attributes, a ShowOrderingData and a
 * ShowOrderingIdentifier. The static block builds both attribute metadata objects once at class
 * load through ViewUtils.createAttributeType; each is owned by this type's Companion and uses the
 * fiveDaysMillis value of EntityConfig.instance. The instance getters reach the attributes through
 * the inherited attr, while the Companion getters return the static metadata itself.
 * EntityConfig.instance must therefore be set before this class is first touched.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.jvm.internal.Reflection;

public final class ShowOrderingDataIdentifier_Aggregation
  extends ReadOnlyEntity
{
  public ShowOrderingDataIdentifier_Aggregation(String paramString)
  {
    super(paramString, Companion);
  }

  /**
   * Must stay above the static block: static fields and blocks run in textual order, so moving
   * this below would hand null to createAttributeType as the owning type.
   */
  public static final Companion Companion = new Companion();
  /** The same companion under the name the other entity classes use. */
  public static final Companion COMPANION = Companion;

  public static final AttributeTypeMetadata<ShowOrderingData> SHOW_ORDERING_DATA;

  public static final AttributeTypeMetadata<ShowOrderingIdentifier> IDENTIFIER;


  public final Attribute<ShowOrderingIdentifier> getIdentifier()
  {
    Attribute localAttribute = attr(IDENTIFIER);
    return localAttribute;
  }

  public final Attribute<ShowOrderingData> getShowOrderingData()
  {
    Attribute localAttribute = attr(SHOW_ORDERING_DATA);
    return localAttribute;
  }

  public static final class Companion
    extends EntityType2<ShowOrderingDataIdentifier_Aggregation>
  {
    public Companion()
    {
        super(Reflection.getOrCreateKotlinClass(ShowOrderingDataIdentifier_Aggregation.class),
              "de10febd-e9e1-11e9-8c34-u4SxD1MXTYEKnpcQ8EbApUmJ",
              ShowOrderingDataIdentifier_AggregationFactory.INSTANCE);
    }

    public final AttributeTypeMetadata<ShowOrderingIdentifier> getIDENTIFIER()
    {
      return ShowOrderingDataIdentifier_Aggregation.IDENTIFIER;
    }

    public final AttributeTypeMetadata<ShowOrderingData> getSHOW_ORDERING_DATA()
    {
      return ShowOrderingDataIdentifier_Aggregation.SHOW_ORDERING_DATA;
    }
  }

  static
  {
    ShowOrderingData.Companion localCompanion1 = ShowOrderingData.Companion;
    EntityConfig localEntityConfig = EntityConfig.instance;
    // A missing EntityConfig makes throw null raise a NullPointerException, which aborts class
    // initialization. Any later use of the class then fails with NoClassDefFoundError.
    if (localEntityConfig == null) {
                throw null;
    }

    SHOW_ORDERING_DATA = ViewUtils.createAttributeType(Companion, "ShowOrderingData", localCompanion1,
            localEntityConfig.fiveDaysMillis, "show_ordering_data",
            false, false, 0.0D, null, false, 496);

    Companion localCompanion2 = Companion;
    ShowOrderingIdentifier.Companion localCompanion3 = ShowOrderingIdentifier.Companion;
    localEntityConfig = EntityConfig.instance;
    if (localEntityConfig == null) {
                throw null;
    }

    IDENTIFIER = ViewUtils.createAttributeType(localCompanion2, "Identifier", localCompanion3,
            localEntityConfig.fiveDaysMillis, "identifier",
            false, false, 0.0D, null, false, 496);
  }
}
