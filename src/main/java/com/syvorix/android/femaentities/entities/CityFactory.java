/*
 * Turns a uid into a new City. The City Companion holds it as its instance factory.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CityFactory extends ConstructorReference<City> implements Function1<String, City> {

	public static final CityFactory INSTANCE = new CityFactory();

	public CityFactory() {
		// Describes the City(String) constructor: arity 1, matching Function1, with its JVM name
		// and descriptor.
		super(1, City.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
	}

	@Override
	public final City invoke(String uid) {
		return new City(uid);
	}
}
