/*
 * An image whose identity is the caller-given id rather than its sources, so two instances with
 * the same id are equal whatever their source lists hold.
 */
package app.image.request;

import java.util.List;

public final class IdentifiedImage extends Image2 {
    public final String id;

    public IdentifiedImage(String id, List<? extends ImageSource2> sources) {
        super(sources, null);
        this.id = id;
    }

    @Override
    public String getKey() {
        return this.id;
    }
}
