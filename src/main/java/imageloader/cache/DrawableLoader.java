/*
 * Supplies images for LocalSource sources by decoding their resource ids through a Resources
 * object. load runs first: it fills in a missing width and height with a bounds-only decode,
 * computes a sample size for the request and emits an ImageSpec without a transformation. The Job2
 * from createJob later decodes the full mutable bitmap at that sample size. On an OutOfMemoryError
 * it calls releaseLoaders on the manager's three lists and retries once at double the sample size,
 * then wraps the bitmap in a BitmapDrawable.
 */
package imageloader.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import app.cache.memory.BufferPool;
import app.image.request.ImageException;
import app.image.request.ImageResult;
import app.image.request.ImageSource2;
import app.image.request.ImageSpec;
import app.image.request.Job2;
import app.image.request.Request;
import app.image.request.ResourceLoader;
import app.image.source.LocalSource;
import app.loader.ImageLoader;
import app.loader.ImageLoader2;
import app.util.CommonHelpers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class DrawableLoader extends ResourceLoader {
    public final Resources resources;

    public DrawableLoader(Resources resources) {
        super(false, true);
        this.resources = resources;
    }

    @Override
    public void load(List<ImageSource2> list, List<ImageSpec> list2, Request request) {
        for (int i = 0; i < list.size(); ++i) {
            final ImageSource2 imageSource = list.get(i);
            if (imageSource instanceof LocalSource) {
                // The measured size is written back into the shared source object, so later
                // requests for the same source skip the measuring decode.
                if (!imageSource.hasDimensions()) {
                    final Resources resources = this.resources;
                    final int resourceId = ((LocalSource)imageSource).resourceId;
                    Intrinsics.checkParameterIsNotNull(resources, "resources");
                    Intrinsics.checkParameterIsNotNull(imageSource, "resource");
                    // Decode only the bounds to learn the drawable's size
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    final BufferPool instance = BufferPool.instance;
                    options.inTempStorage = BufferPool.buffers.get();
                    options.inPreferredConfig = imageSource.getPreferredConfig();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set this returns null and allocates no pixels, so
                    // only the out fields are used; BitmapFactory sets them to -1 when decoding
                    // fails, and those values are stored as they are.
                    BitmapFactory.decodeResource(resources, resourceId, options);
                    final int outWidth = options.outWidth;
                    final int outHeight = options.outHeight;
                    imageSource.width = outWidth;
                    imageSource.height = outHeight;
                }
                // Sources that are not LocalSource are skipped, so a list with none of them adds
                // no specs.
                list2.add(new ImageSpec(request.image, imageSource.calculateSampleSize(request), imageSource, null));
            }
        }
    }

    @Override
    public Job2 createJob() {
        return new Job2() {
            @Override
            public ImageResult run(ImageLoader2 imageLoader, ImageSpec imageSpec) throws ImageException {
                final LocalSource obj = (LocalSource)imageSpec.resource;
                final Resources resources = DrawableLoader.this.resources;
                final int sampleSize = imageSpec.sampleSize;

                Intrinsics.checkParameterIsNotNull(resources, "resources");
                Intrinsics.checkParameterIsNotNull(obj, "resource");
                Bitmap image;
                try {
                    final BitmapFactory.Options options = new BitmapFactory.Options();

                    // BitmapFactory treats values below 1 as 1 and may round others down to a
                    // power of two.
                    options.inSampleSize = sampleSize;
                    options.inPreferredConfig = obj.getPreferredConfig();

                    final BufferPool instance = BufferPool.instance;

                    options.inTempStorage = BufferPool.buffers.get();

                    // Requests a mutable bitmap, so the decoded image can be changed after it is
                    // returned.
                    options.inMutable = true;
                    image = BitmapFactory.decodeResource(resources, obj.resourceId, options);

                } catch (java.lang.OutOfMemoryError error) {
                    // ImageLoader.manager may be null, in which case the retry happens without
                    // calling releaseLoaders.
                    ImageLoader2 imageLoader2 = ImageLoader.manager;
                    if (imageLoader2 != null) {
                        imageLoader2.releaseLoaders(imageLoader2.highPriorityLoaders);
                        imageLoader2.releaseLoaders(imageLoader2.mediumPriorityLoaders);
                        imageLoader2.releaseLoaders(imageLoader2.lowPriorityLoaders);
                    }
                    Log.w("FemaImageLoader", "OutOfMemoryError while loading from resource!", error);
                    // Retry with a larger sample size
                    final BitmapFactory.Options options = new BitmapFactory.Options();

                    // Example: a sample size of 0 or 1 retries at 2.
                    options.inSampleSize = Math.max(1, sampleSize) * 2;
                    options.inPreferredConfig = obj.getPreferredConfig();

                    final BufferPool instance = BufferPool.instance;

                    options.inTempStorage = BufferPool.buffers.get();

                    options.inMutable = true;

                    // Example: a sample size of 2 retries at 4. A second OutOfMemoryError here is
                    // not caught and leaves run.
                    image = BitmapFactory.decodeResource(resources, obj.resourceId, options);
                }

                // decodeResource returns null when the resource cannot be decoded; the message
                // shows the id in hexadecimal.
                if (image == null) {
                    throw new ImageException(CommonHelpers.newBuilderWith("Unable" +
                        " to decode local drawable with id = ").append(Integer.toHexString(obj.resourceId)).toString());
                }
                // Giving the drawable the same Resources ties its density to them.
                return new ImageResult(imageSpec,
                    new BitmapDrawable(resources, image));
            }
        };
    }
}
