package com.syvorix.android.femaentities.entities;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the constructor references the entity types hand their companions (a {@code ::X}
 * reference to the {@code X(String uid)} constructor). javac rejects extending the raw
 * {@code FunctionReferenceImpl} while implementing {@code Function1<String, X>} (two forms of
 * {@code Function}), so the references extend this typed lambda instead. The owner, name and
 * descriptor describe the referenced constructor, as FunctionReferenceImpl takes them.
 */
public abstract class ConstructorReference<R> extends Lambda<R> {

	public ConstructorReference(int arity, Class<?> owner, String name, String signature, int flags) {
		super(arity);
	}
}
