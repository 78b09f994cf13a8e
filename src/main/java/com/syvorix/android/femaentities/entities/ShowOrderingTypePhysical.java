/*
 * Defines a ShowOrderingType subtype with its own Companion. That Companion takes
 * ShowOrderingType.Companion as its first argument, followed by the Kotlin class, a fixed type uid
 * string and ShowOrderingTypePhysicalFactory.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.jvm.internal.Reflection;

public final class ShowOrderingTypePhysical
  extends ShowOrderingType
{

  public ShowOrderingTypePhysical(String uid)
  {
    // Companion resolves to this class's field rather than the parent's, so the entity is tied to
    // this subtype.
    super(uid, Companion);
  }

  public final static Companion Companion = new Companion();
  /** The same companion under the name the other entity classes use. */
  public static final Companion COMPANION = Companion;

  public final static class Companion
    extends EntityType2<ShowOrderingTypePhysical>
  {
    public Companion()
    {
        super(ShowOrderingType.Companion,
              Reflection.getOrCreateKotlinClass(ShowOrderingTypePhysical.class),
              "0a867faa-e917-11e9-8c34-f5J6SpbLnkBY3SxE9sl4t6eo",
              ShowOrderingTypePhysicalFactory.INSTANCE);
    }
  }
}
