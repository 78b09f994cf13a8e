/*
 * Filters out the OTHER place type: a PlaceType whose uid equals the uid of
 * PlaceType.StaticPlaceType.OTHER becomes null, a null input stays null, and every other value
 * passes through unchanged.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.PlaceType;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OtherPlaceTypeFilter extends Lambda<PlaceType> implements Function2<WorkContext, PlaceType, PlaceType> {
    /**
     * One shared instance, created when the class loads.
     */
    public static final OtherPlaceTypeFilter instance;

    public OtherPlaceTypeFilter() {
        super(2);
    }

    @Override
    public PlaceType invoke(WorkContext $receiver, PlaceType placeType) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        return placeType == null ? null : (Intrinsics.areEqual(placeType.getUid(), PlaceType.StaticPlaceType.OTHER.getUid()) ? null : placeType);
    }

    static {
        instance = new OtherPlaceTypeFilter();
    }
}
