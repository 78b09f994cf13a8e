package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ScreenType;

import app.ui.aspectratio.AspectRatioView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Puts a screen type's icon into the given view through the owning ConsumptionView. The owner is
 * fixed at construction and is shared by every call.
 */
public final class ScreenTypeIconBinder extends Lambda<Unit> implements Function2<ScreenType, AspectRatioView, Unit> {
    public final ConsumptionView owner;

    @Override
    public Object invoke(Object value, Object target) {
        ScreenType type = (ScreenType) value;
        AspectRatioView view = (AspectRatioView) target;
        Intrinsics.checkNotNullParameter(type, "st");
        Intrinsics.checkNotNullParameter(view, "view");
        ConsumptionView.bindIcon(owner, view, type.getIcon());
        return Unit.INSTANCE;
    }

    public ScreenTypeIconBinder(ConsumptionView owner) {
        super(2);
        this.owner = owner;
    }
}
