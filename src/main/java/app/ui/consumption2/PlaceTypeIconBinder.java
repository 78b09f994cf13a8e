/*
 * Shows a place type's icon in the given AspectRatioView through ConsumedOptionsView.bindIcon,
 * using the options view supplied at construction. It rejects a null item or view and returns
 * Unit.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.PlaceType;

import app.ui.aspectratio.AspectRatioView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaceTypeIconBinder extends Lambda<Unit> implements Function2<PlaceType, AspectRatioView, Unit> {
    public final ConsumedOptionsView attributes;

    @Override
    public Unit invoke(PlaceType item, AspectRatioView view) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(view, "view");
        ConsumedOptionsView.bindIcon(attributes, view, item.getIcon());
        return Unit.INSTANCE;
    }

    public PlaceTypeIconBinder(ConsumedOptionsView consumedOptionsView) {
        super(2);
        // The same options view is used for every call.
        this.attributes = consumedOptionsView;
    }
}
