/*
 * Updates a video card's transition tags as the signal for its video source changes. While the
 * source is not loaded, the info layout and the image view get a null transition name. Once it is
 * loaded, both views are tagged by role with the source's uid. Any other signal state leaves the
 * views as they are.
 */
package app.ui.card;

import android.os.Build;
import android.widget.LinearLayout;

import com.syvorix.android.femaentities.entities.VideoSource;

import view.binding.ViewBindingsKt;
import app.data.async.Loaded;
import app.data.async.NotLoaded;
import app.data.async.Signal;
import app.dataflow.field.ConstantState;
import ui.transition.holder.ViewRoleTagger;
import app.ui.aspectratio.AspectRatioView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MediaImageListener extends Lambda<Unit> implements Function2<VideoCard, Signal<? extends VideoSource>, Unit> {
    public static final MediaImageListener INSTANCE;

    public final Unit invoke(VideoCard $receiver, Signal<? extends VideoSource> it) {
        if (it instanceof NotLoaded) {
            LinearLayout tagline = $receiver.infoLayout;
            // setTransitionName runs only on API 21 and above, where transition names exist, and
            // null views are skipped.
            if (tagline != null && Build.VERSION.SDK_INT >= 21) {
                ViewBindingsKt.setTransitionName(tagline, ConstantState.NULL_STATE);
            }
            AspectRatioView backdrop = $receiver.imageView;
            if (backdrop != null && Build.VERSION.SDK_INT >= 21) {
                ViewBindingsKt.setTransitionName(backdrop, ConstantState.NULL_STATE);
            }
        } else if (it instanceof Loaded) {
            LinearLayout tagline = $receiver.infoLayout;
            Loaded loaded = (Loaded) it;
            // The loaded branch has no null or API checks. Both views get the same uid and differ
            // only in role name.
            ViewRoleTagger.tag(tagline, "ENTITY_TAGLINE", ((VideoSource) loaded.value).getUid());
            ViewRoleTagger.tag($receiver.imageView, "ENTITY_MAIN_BACKDROP", ((VideoSource) loaded.value).getUid());
        }
        return Unit.INSTANCE;
    }

    public MediaImageListener() {
        super(2);
    }

    static {
        INSTANCE = new MediaImageListener();
    }
}
