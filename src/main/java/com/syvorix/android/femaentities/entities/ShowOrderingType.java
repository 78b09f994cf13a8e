/*
 * Defines the base read-only type that the Absolute, Default, OriginalAirDate, Physical and
 * Production subclasses extend. Each subclass passes its own Companion through the two-argument
 * constructor, and each of those companions takes this Companion as its first argument.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import app.entity.ReadOnlyEntity;

import kotlin.jvm.internal.Reflection;

public class ShowOrderingType
  extends ReadOnlyEntity
{
  public ShowOrderingType(String uid)
  {
    super(uid, Companion);
  }

  /**
   * The subclasses call this so that each entity carries its own type's metadata rather than this
   * Companion.
   */
  public ShowOrderingType(String uid, EntityTypeMetadata entityTypeMetadata)
  {
    super(uid, entityTypeMetadata);
  }

  public final static Companion Companion = new Companion();
  /** The same companion under the name the other entity classes use. */
  public static final Companion COMPANION = Companion;

  public final static class Companion extends EntityType2<ShowOrderingType> {
    public Companion()
    {
            super(Reflection.getOrCreateKotlinClass(ShowOrderingType.class),
                  "d9d90b3e-e916-11e9-8c34-xD1LVKxc4JCwwhVIlocUScYn",
                  ShowOrderingTypeFactory.INSTANCE);
        }
  }
}
