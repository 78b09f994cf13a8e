package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.VideoStreamingProvider;

import app.ui.aspectratio.AspectRatioView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Puts a streaming provider's logo, rather than an icon, into the given view through the owning
 * ConsumedOptionsView. The owner is fixed at construction and is shared by every call.
 */
public final class StreamingProviderLogoBinder extends Lambda implements Function2 {
    public final ConsumedOptionsView owner;

    @Override
    public Object invoke(Object value, Object target) {
        VideoStreamingProvider provider = (VideoStreamingProvider) value;
        AspectRatioView view = (AspectRatioView) target;
        Intrinsics.checkNotNullParameter(provider, "sp");
        Intrinsics.checkNotNullParameter(view, "view");
        ConsumedOptionsView.bindIcon(owner, view, provider.getLogo());
        return Unit.INSTANCE;
    }

    public StreamingProviderLogoBinder(ConsumedOptionsView owner) {
        super(2);
        this.owner = owner;
    }
}
