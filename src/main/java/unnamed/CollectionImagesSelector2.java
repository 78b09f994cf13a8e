/*
 * Hands a collection to ImageAttributes and returns the observable image list it produces, with
 * the mode choosing which getter is called. The two shared static instances cover both modes, so
 * callers can reuse them instead of constructing new ones.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Images_Aggregation;

import java.util.List;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entities.userdata.ImageAttributes;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Observes a collection's images. primaryImages (mode 0) yields posters and secondaryImages (mode 1) yields
 * backdrops.
 */
public final class CollectionImagesSelector2 extends Lambda<Observable<? extends List<? extends Images_Aggregation>>> implements Function2<WorkContext, Collection, Observable<? extends List<? extends Images_Aggregation>>> {

	public final int mode;
	public static final CollectionImagesSelector2 primaryImages = new CollectionImagesSelector2(0);
	public static final CollectionImagesSelector2 secondaryImages = new CollectionImagesSelector2(1);

	public CollectionImagesSelector2(int i) {
		super(2);
		mode = i;
	}

	@Override
	public final Observable<? extends List<? extends Images_Aggregation>> invoke(WorkContext workContext, Collection collection) {
		// Raw Observable that holds whichever getter result the mode picked. It is returned
		// unchanged after the switch.
		Observable images;
		switch (this.mode) {
			case 0: {
				// Unlike the backdrop selectors, this one requires both the receiver and the
				// collection to be non-null. A null collection fails this check before any image
				// lookup happens.
				Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
				Intrinsics.checkParameterIsNotNull(collection, "it");

				images = ImageAttributes.getPosters(collection);
				break;
			}
			case 1: {
				Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
				Intrinsics.checkParameterIsNotNull(collection, "it");

				// Same checks as mode 0; only the ImageAttributes getter differs.
				images = ImageAttributes.getBackdrops(collection);
				break;
			}

			default:
				throw null;
		}

		return images;
	}
}
