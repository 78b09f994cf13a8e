/*
 * Decides whether a screen type is shown, given a list of loaded values: the video source type at
 * index 0 and the screen type at index 1. A missing screen type, OTHER, or PROJECTOR with a CINEMA
 * source yields null. Any other screen type passes through.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ScreenType;
import com.syvorix.android.femaentities.entities.VideoSourceType;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Hides a missing or "other" screen type, and a projector when the source is a cinema.
 */
public final class ScreenTypeFilter extends Lambda
        implements Function2 {
    @Override
    public Object invoke(Object receiver, Object values) {
        WorkContext context = (WorkContext) receiver;
        List list = (List) values;
        // CommonHelpers.checkedGet reads index 0 along with the receiver and list argument names.
        // Each element must be a Loaded holding its value.
        Object sourceType = ((Loaded) CommonHelpers.checkedGet(context, "$this$rawTransformSync", list, "list", 0)).value;
        ScreenType screenType = (ScreenType) ((Loaded) list.get(1)).value;
        VideoSourceType type = (VideoSourceType) sourceType;
        // && binds tighter than ||, so the projector rule needs both conditions. PROJECTOR with a
        // CINEMA source gives null, while PROJECTOR with any other source passes through. Entities
        // are compared by identity with the static entities.
        return screenType == null || screenType == ScreenType.StaticScreenType.OTHER.getEntity() || screenType
                == ScreenType.StaticScreenType.PROJECTOR.getEntity()
                && type == VideoSourceType.StaticVideoSourceType.CINEMA.getEntity() ? null : screenType;
    }

    public ScreenTypeFilter() {
        super(2);
    }
}
