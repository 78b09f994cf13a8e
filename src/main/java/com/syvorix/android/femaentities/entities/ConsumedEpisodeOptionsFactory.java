/*
 * Builds a new ConsumedEpisodeOptions from a uid for the entity's Companion, which keeps the
 * single INSTANCE as its factory.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConsumedEpisodeOptionsFactory extends ConstructorReference<ConsumedEpisodeOptions> implements Function1<String, ConsumedEpisodeOptions> {

	public static final ConsumedEpisodeOptionsFactory INSTANCE = new ConsumedEpisodeOptionsFactory();

	public ConsumedEpisodeOptionsFactory() {
		// Names the one-String constructor by arity 1, its class, name and JVM descriptor.
		super(1, ConsumedEpisodeOptions.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
	}

	@Override
	public final ConsumedEpisodeOptions invoke(String uid) {
		return new ConsumedEpisodeOptions(uid);
	}
}
