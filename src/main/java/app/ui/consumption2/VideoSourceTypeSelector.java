/*
 * Chooses whether to show the video source type from four loaded values: place type at index 0,
 * source type at 1, streaming provider at 2 and physical media at 3. It yields null when a cinema
 * place meets a cinema source, or when a provider or physical media is present. Otherwise it
 * returns the source type.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.PlaceType;
import com.syvorix.android.femaentities.entities.VideoPhysicalMedia;
import com.syvorix.android.femaentities.entities.VideoSourceType;
import com.syvorix.android.femaentities.entities.VideoStreamingProvider;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Gets the video source type to show, or null when it is already implied by a cinema place,
 * a streaming provider or a physical media.
 */
public final class VideoSourceTypeSelector extends Lambda
        implements Function2 {
    @Override
    public Object invoke(Object receiver, Object values) {
        WorkContext context = (WorkContext) receiver;
        List list = (List) values;
        // checkedGet reads index 0 with the receiver and list names, and the other indices are
        // read directly. Every element must be a Loaded.
        Object placeType = ((Loaded) CommonHelpers.checkedGet(context, "$this$rawTransformSync", list, "list", 0)).value;
        Object sourceType = ((Loaded) list.get(1)).value;
        Object streamingProvider = ((Loaded) list.get(2)).value;
        VideoPhysicalMedia physicalMedia = (VideoPhysicalMedia) ((Loaded) list.get(3)).value;
        VideoStreamingProvider provider = (VideoStreamingProvider) streamingProvider;
        VideoSourceType type = (VideoSourceType) sourceType;
        // && binds before ||. For example, place CINEMA with source CINEMA gives null. Place
        // CINEMA with any other source gives that type, unless a provider or media is set. Any
        // non-null provider or media gives null regardless of place.
        return (PlaceType) placeType == PlaceType.StaticPlaceType.CINEMA.getEntity()
                && type == VideoSourceType.StaticVideoSourceType.CINEMA.getEntity() || provider != null || physicalMedia != null
                ? null : type;
    }

    public VideoSourceTypeSelector() {
        super(2);
    }
}
