/*
 * Defines ShowEpisodeIdentifier as a ReadOnlyEntity. Its nested Companion is the default type
 * descriptor and the factory that builds instances from a uid.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import app.entity.ReadOnlyEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Not final, unlike the aggregations, and offers a constructor taking explicit metadata, so a
 * subclass can pass its own type descriptor instead of Companion.
 */
public class ShowEpisodeIdentifier extends ReadOnlyEntity {
  
  public static final Companion Companion = new Companion(null);
  /** The same companion under the name the other entity classes use. */
  public static final Companion COMPANION = Companion;
  
  public ShowEpisodeIdentifier(String uid) {
    super(checkUid(uid), Companion);
  }
  
  /**
   * Both arguments are null-checked before super runs; either null throws a NullPointerException
   * naming that parameter.
   */
  public ShowEpisodeIdentifier(String uid, EntityTypeMetadata entityTypeMetadata) {
    super(checkUid(uid), checkEntityTypeMetadata(entityTypeMetadata));
  }
  
  private static String checkUid(String uid) {
    Intrinsics.checkNotNullParameter(uid, "uid");
    return uid;
  }
  
  /**
   * Follows the same pattern as checkUid, so the check can sit in the super argument list.
   */
  private static EntityTypeMetadata checkEntityTypeMetadata(EntityTypeMetadata entityTypeMetadata) {
    Intrinsics.checkNotNullParameter(entityTypeMetadata, "entityTypeMetadata");
    return entityTypeMetadata;
  }
  
  public static final class Companion extends EntityType2<ShowEpisodeIdentifier> {
    
    public Companion() {
      // The factory always uses the one-argument constructor, so instances it builds carry
      // Companion as their metadata.
      super(Reflection.getOrCreateKotlinClass(ShowEpisodeIdentifier.class), "d58ad138-e9d8-11e9-8c34-lBRUzINqutZ09ZGQAQRoX8uz", new Function1<String, ShowEpisodeIdentifier>() {
        @Override
        public ShowEpisodeIdentifier invoke(String uid) {
          Intrinsics.checkNotNullParameter(uid, "p1");
          return new ShowEpisodeIdentifier(uid);
        }
      });
    }
    
    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
