package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.PlaceType;

import app.ui.aspectratio.AspectRatioView;
import p3.Unit;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Puts a place type's icon into the given icon view through the owning options view. Both
 * arguments are expected to be non-null.
 */
public final class PlaceTypeIconBinder extends Lambda implements Function2<PlaceType, AspectRatioView, Unit> {
    public final ConsumedOptionsView attributes;

    @Override
    public Unit invoke(PlaceType item, AspectRatioView view) {
        Intrinsics.e(item, "item");
        Intrinsics.e(view, "view");
        ConsumedOptionsView.bindIcon(attributes, view, item.getIcon());
        return Unit.a;
    }

    public PlaceTypeIconBinder(ConsumedOptionsView consumedOptionsView) {
        super(2);
        this.attributes = consumedOptionsView;
    }
}
