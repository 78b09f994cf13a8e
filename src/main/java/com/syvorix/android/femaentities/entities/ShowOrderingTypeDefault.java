/*
 * Defines a ShowOrderingType subtype with its own Companion. That Companion passes
 * ShowOrderingType.Companion first, followed by the Kotlin class, a fixed type uid string and
 * ShowOrderingTypeDefaultFactory.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.jvm.internal.Reflection;

public final class ShowOrderingTypeDefault
  extends ShowOrderingType
{

  public ShowOrderingTypeDefault(String uid)
  {
    // The unqualified Companion is this class's field, which hides the parent's, so the entity
    // gets this subtype's metadata.
    super(uid, Companion);
  }

  public final static Companion Companion = new Companion();
  /** The same companion under the name the other entity classes use. */
  public static final Companion COMPANION = Companion;

  public final static class Companion
    extends EntityType2<ShowOrderingTypeDefault>
  {
    public Companion()
    {
        super(ShowOrderingType.Companion,
              Reflection.getOrCreateKotlinClass(ShowOrderingTypeDefault.class),
              "0433d690-e917-11e9-8c34-ZqPLILd0vTTj41jPg1xWZAvw",
              ShowOrderingTypeDefaultFactory.INSTANCE);
    }
  }
}
