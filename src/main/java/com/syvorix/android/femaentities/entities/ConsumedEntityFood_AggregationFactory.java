/*
 * Function from a uid to a new ConsumedEntityFood_Aggregation instance, handed to the entity's
 * Companion as the way it builds instances.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConsumedEntityFood_AggregationFactory extends ConstructorReference<ConsumedEntityFood_Aggregation> implements Function1<String, ConsumedEntityFood_Aggregation> {

	public static final ConsumedEntityFood_AggregationFactory INSTANCE = new ConsumedEntityFood_AggregationFactory();

	public ConsumedEntityFood_AggregationFactory() {
		// Names the one-argument String constructor by arity, class, name and JVM descriptor.
		super(1, ConsumedEntityFood_Aggregation.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
	}

	@Override
	public final ConsumedEntityFood_Aggregation invoke(String uid) {
		// Always builds a new object; looking up an existing one is left to the Companion that
		// holds this factory.
		return new ConsumedEntityFood_Aggregation(uid);
	}
}
