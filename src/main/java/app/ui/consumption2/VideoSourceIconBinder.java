package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.VideoSourceType;

import app.ui.aspectratio.AspectRatioView;
import p3.Unit;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Puts a video source type's icon into the given view through the owning ConsumptionView. The
 * owner is fixed at construction and is shared by every call.
 */
public final class VideoSourceIconBinder extends Lambda implements Function2<VideoSourceType, AspectRatioView, Unit> {
    public final ConsumptionView owner;

    @Override
    public Object invoke(Object value, Object target) {
        VideoSourceType type = (VideoSourceType) value;
        AspectRatioView view = (AspectRatioView) target;
        Intrinsics.e(type, "st");
        Intrinsics.e(view, "view");
        ConsumptionView.bindIcon(owner, view, type.getIcon());
        return Unit.INSTANCE;
    }

    public VideoSourceIconBinder(ConsumptionView owner) {
        super(2);
        this.owner = owner;
    }
}
