package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.VideoResolution;

import app.ui.aspectratio.AspectRatioView;
import p3.Unit;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Puts a resolution's icon into the given view through the owning ConsumptionView. The owner is
 * fixed at construction and is shared by every call.
 */
public final class ResolutionIconBinder extends Lambda implements Function2<VideoResolution, AspectRatioView, Unit> {
    public final ConsumptionView owner;

    @Override
    public Object invoke(Object value, Object target) {
        VideoResolution resolution = (VideoResolution) value;
        AspectRatioView view = (AspectRatioView) target;
        Intrinsics.e(resolution, "resolution");
        Intrinsics.e(view, "view");
        ConsumptionView.bindIcon(owner, view, resolution.getIcon());
        return Unit.INSTANCE;
    }

    public ResolutionIconBinder(ConsumptionView owner) {
        super(2);
        this.owner = owner;
    }
}
