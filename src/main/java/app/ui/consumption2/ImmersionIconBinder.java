package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ImmersionLevel;

import app.ui.aspectratio.AspectRatioView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Puts an immersion level's icon into the given view through the owning ConsumedOptionsView. The owner
 * is fixed at construction and is shared by every call.
 */
public final class ImmersionIconBinder extends Lambda implements Function2 {
    public final ConsumedOptionsView owner;

    @Override
    public Object invoke(Object value, Object target) {
        ImmersionLevel level = (ImmersionLevel) value;
        AspectRatioView view = (AspectRatioView) target;
        Intrinsics.checkNotNullParameter(level, "imm");
        Intrinsics.checkNotNullParameter(view, "view");
        ConsumedOptionsView.bindIcon(owner, view, level.getIcon());
        return Unit.INSTANCE;
    }

    public ImmersionIconBinder(ConsumedOptionsView owner) {
        super(2);
        this.owner = owner;
    }
}
