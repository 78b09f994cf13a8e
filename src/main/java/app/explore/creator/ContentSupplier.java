/*
 * Adapts a Kotlin Function0 to the app's Supplier, calling the function anew on each get() and
 * returning its result.
 */
package app.explore.creator;

import app.util.function.Supplier;
import kotlin.jvm.functions.Function0;

public final class ContentSupplier implements Supplier {

	public final Function0 contentCreator;

	public ContentSupplier(Function0 contentCreator) {
		this.contentCreator = contentCreator;
	}

	@Override
	public final Object get() {
		return contentCreator.invoke();
	}
}
