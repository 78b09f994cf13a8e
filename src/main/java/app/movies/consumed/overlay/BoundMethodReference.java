package app.movies.consumed.overlay;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the bound method references of this package (a {@code receiver::method} reference of
 * arity 2). javac rejects extending the raw {@code FunctionReferenceImpl} while implementing a
 * typed {@code Function2} (two forms of {@code Function}), so they extend this typed lambda. The
 * owner, name and descriptor describe the referenced method, as FunctionReferenceImpl takes them.
 */
public abstract class BoundMethodReference<R> extends Lambda<R> {
	public final Object receiver;

	public BoundMethodReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
		super(arity);
		this.receiver = receiver;
	}
}
