/*
 * Defines a ShowOrderingType subtype whose instances carry their own Companion. That Companion is
 * built from ShowOrderingType.Companion as its first argument, then the Kotlin class, a fixed type
 * uid string and ShowOrderingTypeAbsoluteFactory.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.jvm.internal.Reflection;

public final class ShowOrderingTypeAbsolute
  extends ShowOrderingType
{

  public ShowOrderingTypeAbsolute(String uid)
  {
    // Companion here resolves to this class's own static field, which hides the inherited one.
    super(uid, Companion);
  }

  public final static Companion Companion = new Companion();
  /** The same companion under the name the other entity classes use. */
  public static final Companion COMPANION = Companion;

  public final static class Companion
    extends EntityType2<ShowOrderingTypeAbsolute>
  {
    public Companion()
    {
        super(ShowOrderingType.Companion,
              Reflection.getOrCreateKotlinClass(ShowOrderingTypeAbsolute.class),
              "fdd8fdda-e916-11e9-8c34-k8FfS9AHibhXROWFXnDVk1iN",
              ShowOrderingTypeAbsoluteFactory.INSTANCE);
    }
  }
}
