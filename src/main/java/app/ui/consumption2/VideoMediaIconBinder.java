/*
 * Binds a physical video medium's icon into an AspectRatioView: the stored ConsumedOptionsView,
 * the view and pm.getIcon() are passed to ConsumedOptionsView.bindIcon. Both arguments must be
 * non-null, and the result is Unit.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;

import app.ui.aspectratio.AspectRatioView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoMediaIconBinder extends Lambda<Unit> implements Function2<VideoPhysicalMedia, AspectRatioView, Unit> {
    public final ConsumedOptionsView attributes;

    public VideoMediaIconBinder(ConsumedOptionsView consumedOptionsView) {
        super(2);
        // Captured once and reused by every invoke.
        this.attributes = consumedOptionsView;
    }

    @Override
    public Unit invoke(VideoPhysicalMedia pm, AspectRatioView view) {
        Intrinsics.checkNotNullParameter(pm, "pm");
        Intrinsics.checkNotNullParameter(view, "view");
        ConsumedOptionsView.bindIcon(attributes, view, pm.getIcon());
        return Unit.INSTANCE;
    }
}
