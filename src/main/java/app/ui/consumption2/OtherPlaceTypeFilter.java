package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.PlaceType;

import app.data.async.WorkContext;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.u.b.Function2;

/**
 * Maps the OTHER place type to null by uid comparison, so only specific place types pass on. It is
 * stateless and shared through instance.
 */
public final class OtherPlaceTypeFilter extends Lambda implements Function2<WorkContext, PlaceType, PlaceType> {
    public static final OtherPlaceTypeFilter instance;

    public OtherPlaceTypeFilter() {
        super(2);
    }

    @Override
    public PlaceType invoke(WorkContext $receiver, PlaceType placeType) {
        Intrinsics.e($receiver, "$receiver");
        return placeType == null ? null : (Intrinsics.a(placeType.getUid(), PlaceType.StaticPlaceType.OTHER.getUid()) ? null : placeType);
    }

    static {
        OtherPlaceTypeFilter filter = new OtherPlaceTypeFilter();
        instance = filter;
    }
}
