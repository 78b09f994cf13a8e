/*
 * Offers StreamResource sources to the loader pipeline, each subclass taking only the sources
 * whose cacheable flag differs from its locale flag. With locale set, load also reads the size of
 * unsized sources from their stream and ignores any failure. Sources of unknown size get sample
 * size 1. createJob returns a fetcher that reopens the same stream to decode the image.
 */
package imageloader.cache;

import app.cache.memory.AbstractImageFetcher;
import app.cache.memory.StreamResource;
import app.image.request.ImageSource2;
import app.image.request.ImageSpec;
import app.image.request.Job2;
import app.image.request.Request;
import app.image.request.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class ResourceStreamLoader extends ResourceLoader {

    public ResourceStreamLoader(boolean immediate, boolean locale) {
        super(immediate, locale);
    }

    @Override
    public void load(List<ImageSource2> list, List<ImageSpec> list2, Request request) {
        for (int i = 0; i < list.size(); ++i) {
            final ImageSource2 imageSource = list.get(i);
            // Example: CachedStreamLoader has locale true and so takes sources whose cacheable is
            // false; UncachedStreamLoader takes the cacheable ones.
            if (imageSource instanceof StreamResource && ((StreamResource)imageSource).cacheable != locale) {
                if (!imageSource.hasDimensions() && locale) {
                    // Failures while reading the dimensions are ignored
                    try (InputStream openStream = ((StreamResource)imageSource).openStream()) {
                        imageSource.decodeBounds(openStream);
                    }
                    catch (Exception ignored) {}
                }
                list2.add(new ImageSpec(
                    request.image,
                    imageSource.hasDimensions() ? imageSource.calculateSampleSize(request) : 1,
                        imageSource,
                    null));
            }
        }
    }

    @Override
    public Job2 createJob() {

        // The cast fails with ClassCastException if the spec's resource is not a StreamResource;
        // load only emits specs for StreamResource sources.
        return new AbstractImageFetcher() {
            @Override
            public InputStream openInputStream(ImageSpec imageSpec) throws IOException, InterruptedException {
                return ((StreamResource) imageSpec.resource).openStream();
            }
        };
    }

    /**
     * Passes locale true, so this loader measures unsized sources in load.
     */
    public static class CachedStreamLoader extends ResourceStreamLoader {
        public CachedStreamLoader()
        {
            super(false, true);
        }
    }

    /**
     * Passes locale false, so sources are never measured here and unsized ones load at sample size
     * 1.
     */
    public static class UncachedStreamLoader extends ResourceStreamLoader {
        public UncachedStreamLoader()
        {
            super(false, false);
        }
    }
}
