package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.VideoSourceType;

import app.ui.aspectratio.AspectRatioView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Puts a video source type's icon into the given view through the owning ConsumedOptionsView. The
 * owner is fixed at construction and is shared by every call.
 */
public final class VideoSourceIconBinder extends Lambda implements Function2 {
    public final ConsumedOptionsView owner;

    @Override
    public Object invoke(Object value, Object target) {
        VideoSourceType type = (VideoSourceType) value;
        AspectRatioView view = (AspectRatioView) target;
        Intrinsics.checkNotNullParameter(type, "st");
        Intrinsics.checkNotNullParameter(view, "view");
        ConsumedOptionsView.bindIcon(owner, view, type.getIcon());
        return Unit.INSTANCE;
    }

    public VideoSourceIconBinder(ConsumedOptionsView owner) {
        super(2);
        this.owner = owner;
    }
}
