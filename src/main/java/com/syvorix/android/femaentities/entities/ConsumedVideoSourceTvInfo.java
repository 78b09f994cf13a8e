/*
 * Models the TV kind of consumed video source as an entity type that declares no attributes of its
 * own. It has no static getInstance, so callers reach the pool through Companion.getInstance. The
 * lazy EMPTY instance uses the same path.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class ConsumedVideoSourceTvInfo extends ConsumedVideoSourceInfo {

	public static final Companion Companion = new Companion(null);
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	// Shared empty instance, resolved on first access
	public static final Lazy<ConsumedVideoSourceTvInfo> EMPTY$delegate = LazyKt.lazy(new Function0<ConsumedVideoSourceTvInfo>() {
		@Override
		public ConsumedVideoSourceTvInfo invoke() {
			// This runs on the first getEMPTY call, not while the class loads, so the Companion
			// field above is already set when it runs.
			return Companion.getInstance("fed34b99-2bca-11e8-8eb2-fCoL4CaC6kI4H2Dl2lV6obO0");
		}
	});

	public ConsumedVideoSourceTvInfo(@NotNull String uid) {
		super(uid, Companion);
	}

	public static final class Companion extends EntityType2<ConsumedVideoSourceTvInfo> {

		@NotNull
		public final ConsumedVideoSourceTvInfo getEMPTY() {
			return EMPTY$delegate.getValue();
		}

		public Companion() {
			super(ConsumedVideoSourceInfo.Companion,
				Reflection.getOrCreateKotlinClass(ConsumedVideoSourceTvInfo.class),
				"9a26afba-7e66-11e7-85db-ELsCCDJkdmobQBQTtujiH2Dn",

				new Function1<String, ConsumedVideoSourceTvInfo>() {
					@Override
					public ConsumedVideoSourceTvInfo invoke(String s) {
						return new ConsumedVideoSourceTvInfo(s);
					}
				});
		}

		public Companion(DefaultConstructorMarker marker) {
			// The marker is ignored. It only gives the static field a constructor signature
			// separate from the no-argument one.
			this();
		}
	}
}
