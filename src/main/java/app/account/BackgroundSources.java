package app.account;

import android.graphics.Bitmap;

import app.lib.common.image.multi.MultiSourceImage;
import app.lib.common.image.multi.SimpleMultiSourceImage;
import app.lib.common.image.source.resource.ResourceImageSource;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

/**
 * Two backgrounds, each in four sizes from largest to smallest with one aspect ratio: 16:10 for
 * cloud, 16:9 for shield.
 */
public class BackgroundSources {
    public static final MultiSourceImage cloudBackground;
    public static final MultiSourceImage shieldBackground;

    static {
        // RGB_565 uses 2 bytes per pixel with no alpha, so the 2048 by 1280 source decodes to
        // 5,242,880 bytes, half the size in ARGB_8888.
        List sources = Arrays.asList(new ResourceImageSource(DrawableIds.cloud_background_2048, 2048, 1280, Bitmap.Config.RGB_565), new ResourceImageSource(DrawableIds.cloud_background_1536, 1536, 960, Bitmap.Config.RGB_565), new ResourceImageSource(DrawableIds.cloud_background_1024, 1024, 640, Bitmap.Config.RGB_565), new ResourceImageSource(DrawableIds.cloud_background_768, 768, 480, Bitmap.Config.RGB_565));
        Intrinsics.checkParameterIsNotNull("local://cloud_background", "id");
        Intrinsics.checkParameterIsNotNull(sources, "sources");
        cloudBackground = new SimpleMultiSourceImage("local://cloud_background", sources);
        sources = Arrays.asList(new ResourceImageSource(DrawableIds.shield_background_1920, 1920, 1080, Bitmap.Config.RGB_565), new ResourceImageSource(DrawableIds.shield_background_1536, 1536, 864, Bitmap.Config.RGB_565), new ResourceImageSource(DrawableIds.shield_background_1024, 1024, 576, Bitmap.Config.RGB_565), new ResourceImageSource(DrawableIds.shield_background_768, 768, 432, Bitmap.Config.RGB_565));
        Intrinsics.checkParameterIsNotNull("local://shield_background", "id");
        Intrinsics.checkParameterIsNotNull(sources, "sources");
        shieldBackground = new SimpleMultiSourceImage("local://shield_background", sources);
    }
}
