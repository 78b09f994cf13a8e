/*
 * Abstract read-only base for sync-info entities. Its Companion registers the type but cannot
 * build instances from a uid. Concrete subclasses call the two-argument constructor with their own
 * metadata. The one-argument constructor ties an instance to this base Companion.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import app.entity.ReadOnlyEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public abstract class ExternalAccountSyncInfo extends ReadOnlyEntity {

	public static final Companion Companion = new Companion(null);
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	public ExternalAccountSyncInfo(@NotNull String uid) {
		super(uid, Companion);
	}

	public ExternalAccountSyncInfo(@NotNull String uid, @NotNull EntityTypeMetadata entityTypeMetadata) {
		// Subclasses pass their own EntityTypeMetadata here, so their instances report the
		// concrete type rather than this base Companion.
		super(uid, entityTypeMetadata);
	}

	public static final class Companion extends EntityType2<ExternalAccountSyncInfo> {

		public Companion() {
			super(
				Reflection.getOrCreateKotlinClass(ExternalAccountSyncInfo.class),
				"c90aaf73-b725-11e8-917f-PiAWx5PaZuhZcD2OiChmbWdR",

				// Abstract type: it can never be created from a uid
				new Function1<String, ExternalAccountSyncInfo>() {
					@Override
					public ExternalAccountSyncInfo invoke(String s) {
						// Any path that reaches this factory fails with IllegalStateException,
						// since only subclasses supply working factories.
						throw new IllegalStateException("Cannot instantiate an ExternalAccountSyncInfo");
					}
				});
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

}
