/*
 * Pairs a ResourceLoader with the ImageSpec it is to load, mainly for readable log output.
 */
package app.image.request;

public class LoaderInfo {
    public final ResourceLoader loader;
    public final ImageSpec info;

    public LoaderInfo(ResourceLoader resourceLoader, ImageSpec imageSpec) {
        this.loader = resourceLoader;
        this.info = imageSpec;
    }

    @Override
    public String toString() {
        return this.info + " by " + this.loader;
    }
}
