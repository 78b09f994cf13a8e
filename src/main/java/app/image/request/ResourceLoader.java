/*
 * Base for loaders that turn image sources into ImageSpecs and results, create Job2 instances, and
 * react to lifecycle and memory-trim events. Every hook has an empty default except the abstract
 * load and createJob. shouldLoad decides whether a given spec's transformation fits a request.
 */
package app.image.request;

import app.cache.memory.CompletionListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ResourceLoader {
    public final AtomicInteger activeCount = new AtomicInteger();
    public final boolean immediate;
    public final boolean locale;

    public ResourceLoader(boolean immediate, boolean locale) {
        // An immediate loader must also be locale; the pair immediate true, locale false throws.
        if (!immediate || locale) {
            this.immediate = immediate;
            this.locale = locale;
            return;
        }
        throw new IllegalArgumentException("If a ResourceLoader loads immediately, it must be locale!");
    }

    public abstract Job2 createJob();

    public abstract void load(List<ImageSource2> sources, List<ImageSpec> specs, Request request);

    /**
     * A transformed spec never serves an untransformed request, and two present transformations
     * must be equivalent. An untransformed spec is accepted for any request, including a
     * transformed one.
     */
    public boolean shouldLoad(ImageSpec imageSpec, Request request) {
        if (request.transformation == null && imageSpec.transformation != null) {
            return false;
        }
        Transformation2 transformation2 = request.transformation;
        if (transformation2 != null && imageSpec.transformation != null && !transformation2.isEquivalentTo(imageSpec.transformation)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onCancel() {
    }

    public void onTrimMemory(int level) {
    }

    /**
     * The default returns null, meaning no listener is supplied.
     */
    public CompletionListener createDrawable(ImageSpec imageSpec) {
        return null;
    }

    public void onResult(ImageResult imageResult) {
    }
}
