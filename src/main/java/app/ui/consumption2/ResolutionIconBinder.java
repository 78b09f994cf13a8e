package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.VideoResolution;

import app.ui.aspectratio.AspectRatioView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Puts a resolution's icon into the given view through the owning ConsumedOptionsView. The owner is
 * fixed at construction and is shared by every call.
 */
public final class ResolutionIconBinder extends Lambda implements Function2 {
    public final ConsumedOptionsView owner;

    @Override
    public Object invoke(Object value, Object target) {
        VideoResolution resolution = (VideoResolution) value;
        AspectRatioView view = (AspectRatioView) target;
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        Intrinsics.checkNotNullParameter(view, "view");
        ConsumedOptionsView.bindIcon(owner, view, resolution.getIcon());
        return Unit.INSTANCE;
    }

    public ResolutionIconBinder(ConsumedOptionsView owner) {
        super(2);
        this.owner = owner;
    }
}
