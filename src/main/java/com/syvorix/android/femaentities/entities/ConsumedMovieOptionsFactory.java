/*
 * Builds a new ConsumedMovieOptions from a uid; the Companion uses the single INSTANCE as its
 * factory.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConsumedMovieOptionsFactory extends ConstructorReference<ConsumedMovieOptions> implements Function1<String, ConsumedMovieOptions> {

	public static final ConsumedMovieOptionsFactory INSTANCE = new ConsumedMovieOptionsFactory();

	public ConsumedMovieOptionsFactory() {
		// Describes the ConsumedMovieOptions(String) constructor by arity, class, name and JVM
		// descriptor.
		super(1, ConsumedMovieOptions.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
	}

	@Override
	public final ConsumedMovieOptions invoke(String uid) {
		return new ConsumedMovieOptions(uid);
	}
}
