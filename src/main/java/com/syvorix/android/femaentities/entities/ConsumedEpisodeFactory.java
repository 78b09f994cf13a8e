/*
 * Function from a uid to a new ConsumedEpisode, used by its Companion to build instances.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConsumedEpisodeFactory extends ConstructorReference<ConsumedEpisode> implements Function1<String, ConsumedEpisode> {

	public static final ConsumedEpisodeFactory INSTANCE = new ConsumedEpisodeFactory();

	public ConsumedEpisodeFactory() {
		// Points at the ConsumedEpisode(String) constructor: arity 1, with its JVM name and
		// descriptor.
		super(1, ConsumedEpisode.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
	}

	@Override
	public final ConsumedEpisode invoke(String uid) {
		return new ConsumedEpisode(uid);
	}
}
