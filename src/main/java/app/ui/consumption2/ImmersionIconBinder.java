package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ImmersionLevel;

import app.ui.aspectratio.AspectRatioView;
import p3.Unit;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Puts an immersion level's icon into the given view through the owning ConsumptionView. The owner
 * is fixed at construction and is shared by every call.
 */
public final class ImmersionIconBinder extends Lambda implements Function2<ImmersionLevel, AspectRatioView, Unit> {
    public final ConsumptionView owner;

    @Override
    public Object invoke(Object value, Object target) {
        ImmersionLevel level = (ImmersionLevel) value;
        AspectRatioView view = (AspectRatioView) target;
        Intrinsics.e(level, "imm");
        Intrinsics.e(view, "view");
        ConsumptionView.bindIcon(owner, view, level.getIcon());
        return Unit.INSTANCE;
    }

    public ImmersionIconBinder(ConsumptionView owner) {
        super(2);
        this.owner = owner;
    }
}
