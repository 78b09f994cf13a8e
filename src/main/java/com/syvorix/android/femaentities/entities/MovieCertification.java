/*
 * Declares MovieCertification as a Certification subtype. Its nested Metadata object is the type
 * descriptor its only constructor passes to the base class, and its factory builds instances from
 * a uid.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MovieCertification extends Certification {
  
  public static final Metadata Metadata = new Metadata(null);
  
  public MovieCertification(String uid) {
    super(checkUid(uid), Metadata);
  }
  
  /**
   * Checks uid before super runs, since no statement may precede the super call; null throws a
   * NullPointerException naming uid.
   */
  private static String checkUid(String uid) {
    Intrinsics.checkNotNullParameter(uid, "uid");
    return uid;
  }
  
  public static final class Metadata extends EntityType2<MovieCertification> {
    
    public Metadata() {
      // Unlike the other types here, the superclass call passes Certification.Companion ahead of
      // the class, tying this type to the Certification type; the factory null-checks the uid as
      // p1 and calls the public constructor.
      super(Certification.Companion, Reflection.getOrCreateKotlinClass(MovieCertification.class), "23eb274a-a831-11e7-a946-DsdLd259OI9gqyCvrL1s90On", new Function1<String, MovieCertification>() {
  
        @Override
        public MovieCertification invoke(String uid) {
          Intrinsics.checkNotNullParameter(uid, "p1");
          return new MovieCertification(uid);
        }
      });
    }
    
    public Metadata(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
