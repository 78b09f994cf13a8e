package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ScreenType;

import app.ui.aspectratio.AspectRatioView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Puts a screen type's icon into the given view through the owning ConsumedOptionsView. The owner is
 * fixed at construction and is shared by every call.
 */
public final class ScreenTypeIconBinder extends Lambda implements Function2 {
    public final ConsumedOptionsView owner;

    @Override
    public Object invoke(Object value, Object target) {
        ScreenType type = (ScreenType) value;
        AspectRatioView view = (AspectRatioView) target;
        Intrinsics.checkNotNullParameter(type, "st");
        Intrinsics.checkNotNullParameter(view, "view");
        ConsumedOptionsView.bindIcon(owner, view, type.getIcon());
        return Unit.INSTANCE;
    }

    public ScreenTypeIconBinder(ConsumedOptionsView owner) {
        super(2);
        this.owner = owner;
    }
}
