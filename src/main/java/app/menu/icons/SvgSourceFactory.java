/*
 * Turns optional SVG text into an image tied to the owner's uid and backed by a single in-memory
 * byte source.
 */
package app.menu.icons;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Image;
import app.image.request.IdentifiedImage;
import app.image.request.Image2;
import app.image.source.ByteArraySource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import java.util.List;

/**
 * Creates an image from the given SVG source, or returns {@code null} if the source is {@code null}.
 */
public final class SvgSourceFactory extends Lambda<Image2> implements Function2<WorkContext, String, Image2> {
    public final Image owner;

    @Override
    public Image2 invoke(WorkContext workContext, String svg) {
        Intrinsics.checkParameterIsNotNull(workContext, "$receiver");
        IdentifiedImage image;
        // Null SVG text yields a null image rather than an empty one.
        if (svg != null) {
            // The id comes from the owner, not from the SVG, so every image made by this factory
            // shares the same id whatever its text.
            String uid = owner.getUid();
            Intrinsics.checkParameterIsNotNull(svg, "svg");
            String url = "svg://" + svg;
            // Encoded as UTF-8, so the bytes do not depend on the platform's default charset.
            byte[] bytes = svg.getBytes(Charsets.UTF_8);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            List list = kotlin.collections.CollectionsKt.listOf(new ByteArraySource(url, false, bytes, 0, 0, 24));
            Intrinsics.checkParameterIsNotNull(uid, "id");
            Intrinsics.checkParameterIsNotNull(list, "sources");
            image = new IdentifiedImage(uid, list);
        } else {
            image = null;
        }
        return image;
    }

    public SvgSourceFactory(Image owner) {
        super(2);
        this.owner = owner;
    }
}
