package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;

import app.ui.aspectratio.AspectRatioView;
import p3.Unit;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Puts a video physical medium's icon into the given icon view through the owning options view.
 * Both arguments are expected to be non-null.
 */
public final class VideoMediaIconBinder extends Lambda implements Function2<VideoPhysicalMedia, AspectRatioView, Unit> {
    public final ConsumedOptionsView attributes;

    public VideoMediaIconBinder(ConsumedOptionsView consumedOptionsView) {
        super(2);
        this.attributes = consumedOptionsView;
    }

    @Override
    public Unit invoke(VideoPhysicalMedia pm, AspectRatioView view) {
        Intrinsics.e(pm, "pm");
        Intrinsics.e(view, "view");
        ConsumedOptionsView.bindIcon(attributes, view, pm.getIcon());
        return Unit.a;
    }
}
