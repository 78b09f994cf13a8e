package app.entities.userdata;

import com.syvorix.android.femaentities.entities.ImageType;

import app.data.async.WorkContext;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class ImageTypeFilter extends Lambda implements Function2<WorkContext, ImageType, Boolean> {
    public final ClickContext expected;

    public ImageTypeFilter(ClickContext clickContext) {
        super(2);
        this.expected = clickContext;
    }

    @Override
    public final Boolean invoke(WorkContext workContext, ImageType imageType) {
        Intrinsics.e(workContext, "$receiver");
        Intrinsics.e(imageType, "it");
        // True only when the type equals the value held in the click context's val$l.
        return Boolean.valueOf(Intrinsics.a(imageType, this.expected.val$l));
    }
}
