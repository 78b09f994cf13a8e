/*
 * Acts as an attribute visitor that hands each visited attribute to the current entity pool's
 * batching loader, failing with NotInitializedException when no pool is current.
 */
package app.entity;

import app.data.async.Loading;
import app.base2.BaseApplication.NotInitializedException;

/**
 * Loads the given {@link Attribute} through the entity pool's attribute loader
 */
public final class AttributeLoaderSetter extends Loading implements AttributeVisitor {

	public static final AttributeLoaderSetter INSTANCE = new AttributeLoaderSetter();

	@Override
	public void visit(Attribute<?> attr) {
		EntityPool pool = EntityPool.current;
		if (pool == null) {
			throw new NotInitializedException(EntityPool.class);
		}
		// The pool is initialized before its attributeLoader is read.
		pool.ensureInitialized();
		EntityAttributeBatcher loader = pool.attributeLoader;
		loader.enqueue(attr, -1L);
	}

}
