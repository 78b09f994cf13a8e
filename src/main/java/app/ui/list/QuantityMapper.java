/*
 * Wraps each non-null element in a ModelItem with the fixed viewType and an id that idProvider
 * computes from the element. A null element maps to null.
 */
package app.ui.list;

import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuantityMapper extends Lambda implements Function1 {
	public final ViewType viewType;

	public final Function1 idProvider;

	public QuantityMapper(Function1 idProvider, ViewType viewType) {
		super(1);
		this.idProvider = idProvider;
		this.viewType = viewType;
	}

	@Override
	public Object invoke(Object element) {
		if (element == null) {
			return null;
		}
		// idProvider must return a Number; its long value becomes the item id.
		return new ModelItem(element, ((Number) idProvider.invoke(element)).longValue(), viewType);
	}

}
