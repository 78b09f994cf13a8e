/*
 * Defines two shared background images, each named by a local id and backed by four bundled
 * drawables of falling size, all built once when the class loads.
 */
package app.account;

import android.graphics.Bitmap;

import app.core.DrawableIds;
import app.image.request.Image2;
import app.image.request.IdentifiedImage;
import app.image.source.LocalSource;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public class BackgroundSources {
    public static final Image2 cloudBackground;
    public static final Image2 shieldBackground;

    static {
        // Sources run from 2048x1280 down to 768x480, all 16:10 and in RGB_565, which stores two
        // bytes per pixel and no alpha.
        List sources = Arrays.asList(new LocalSource(DrawableIds.cloud_background_2048, 2048, 1280, Bitmap.Config.RGB_565), new LocalSource(DrawableIds.cloud_background_1536, 1536, 960, Bitmap.Config.RGB_565), new LocalSource(DrawableIds.cloud_background_1024, 1024, 640, Bitmap.Config.RGB_565), new LocalSource(DrawableIds.cloud_background_768, 768, 480, Bitmap.Config.RGB_565));
        // These checks get constant arguments and the list just built, so they never throw.
        Intrinsics.checkParameterIsNotNull("local://cloud_background", "id");
        Intrinsics.checkParameterIsNotNull(sources, "sources");
        cloudBackground = new IdentifiedImage("local://cloud_background", sources);
        // The shield set is 16:9, from 1920x1080 down to 768x432, in the same pixel format.
        sources = Arrays.asList(new LocalSource(DrawableIds.shield_background_1920, 1920, 1080, Bitmap.Config.RGB_565), new LocalSource(DrawableIds.shield_background_1536, 1536, 864, Bitmap.Config.RGB_565), new LocalSource(DrawableIds.shield_background_1024, 1024, 576, Bitmap.Config.RGB_565), new LocalSource(DrawableIds.shield_background_768, 768, 432, Bitmap.Config.RGB_565));
        Intrinsics.checkParameterIsNotNull("local://shield_background", "id");
        Intrinsics.checkParameterIsNotNull(sources, "sources");
        shieldBackground = new IdentifiedImage("local://shield_background", sources);
    }
}
