/*
 * Defines a plain, non-final entity type with no attributes, registered through its Companion with
 * a class, a type identifier and a factory.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;

import kotlin.jvm.internal.Reflection;

public class List extends Entity {

	public static final Companion Companion = new Companion();
	/** The same companion under the name the Java entity classes use (UserList). */
	public static final Companion COMPANION = Companion;

	public List(String uid) {
		super(uid, Companion);
	}

	/**
	 * Lets subclasses pass their own type metadata, but the Companion factory calls only the
	 * one-argument form, so it always builds a base List.
	 */
	public List(String uid, EntityTypeMetadata entityTypeMetadata) {
		super(uid, entityTypeMetadata);
	}

	public static final class Companion extends EntityType2<List> {
        public Companion() {
            super(
                Reflection.getOrCreateKotlinClass(List.class), "7f615ebb-4c47-11e8-be93-w6XEMvP9JxiWKtLsDIgLVKxc",
                (uid) -> new List(uid)
            );
        }

	}

}
