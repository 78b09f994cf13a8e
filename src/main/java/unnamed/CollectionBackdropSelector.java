/*
 * Maps a possibly null collection to an observable backdrop image within a work context. Mode 0
 * asks the collection for its best clear backdrop, and mode 1 for its best backdrop. When the
 * collection is null, or its getter returns null, both modes return NULL_STATE rather than a null
 * reference.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionBackdropSelector extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, Collection, Observable<? extends Image>> {
	public final int mode;

	public CollectionBackdropSelector(int i) {
		super(2);
		mode = i;
	}

	@Override
	public final Observable<? extends Image> invoke(WorkContext workContext, Collection collection) {
		switch (this.mode) {
			case 0: {
				// Only the receiver must be non-null. A null collection is normal input and leads
				// to the NULL_STATE fallback below.
				Intrinsics.checkNotNullParameter(workContext, "$this$then");

				Observable<? extends Image> backdrop;
				if (collection != null) {
					backdrop = collection.getBestClearBackdropImage();
					if (backdrop != null) {
						return backdrop;
					}
				}
				ConstantValueState.Companion companion = ConstantValueState.companion4;
				return ConstantValueState.NULL_STATE;

			}

			case 1: {
				Intrinsics.checkNotNullParameter(workContext, "$this$then");

				Observable<? extends Image> backdrop;
				if (collection != null) {
					// Takes the same steps as mode 0, but calls the plain backdrop getter instead
					// of the clear one.
					backdrop = collection.getBestBackdropImage();
					if (backdrop != null) {
						return backdrop;
					}
				}

				ConstantValueState.Companion companion = ConstantValueState.companion4;
				return ConstantValueState.NULL_STATE;

			}

			default: {
				throw null;
			}
		}
	}

}
