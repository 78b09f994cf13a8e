/*
 * Adapts a two-list callback to a FieldRecyclerAdapter. Mode 0 forwards the old and new lists to
 * the adapter's onCurrentChanged handler, and mode 1 to its onChanged handler.
 */
package unnamed;

import java.util.List;

import app.recycler.fields.FieldRecyclerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListChangeNotifier extends Lambda<Unit> implements Function2<List<?>, List<?>, Unit> {

	public final int mode;
	/**
	 * Must be a FieldRecyclerAdapter. Its handler is fetched on every call, so replacing the
	 * handler on the adapter takes effect without rebuilding this object.
	 */
	public final Object listenerHolder;

	public ListChangeNotifier(int i, Object listenerHolder) {
		super(2);
		mode = i;
		this.listenerHolder = listenerHolder;
	}

	@Override
	public final Unit invoke(List<?> o, List<?> n) {
		Unit result;
		switch (this.mode) {
			case 0:
				List old = (List) o;
				List _new = (List) n;

				// Both lists must be non-null. They are passed on in old-then-new order.
				Intrinsics.checkNotNullParameter(old, "old");
				Intrinsics.checkNotNullParameter(_new, "new");
				((FieldRecyclerAdapter) this.listenerHolder).getOnCurrentChanged().invoke(old, _new);
				result = Unit.INSTANCE;
				break;
			case 1:
				old = (List) o;
				_new = (List) n;

				Intrinsics.checkNotNullParameter(old, "old");
				Intrinsics.checkNotNullParameter(_new, "new");
				((FieldRecyclerAdapter) this.listenerHolder).getOnChanged().invoke(old, _new);
				result = Unit.INSTANCE;
				break;
			default:
				throw null;
		}

		return result;
	}
}
