/*
 * An image source identified by an integer resource id, with a size and optional bitmap config
 * given at construction.
 */
package app.image.source;

import android.graphics.Bitmap;

import app.image.request.ImageSource2;

public final class LocalSource extends ImageSource2 {
    public final int resourceId;
    public final String uri;

    public LocalSource(int resourceId, int width, int height, Bitmap.Config config) {
        super(width, height);
        this.resourceId = resourceId;
        this.uri = new StringBuilder("local://").append(Integer.toHexString(this.resourceId)).toString();
        if (config != null) {
            // bitmapConfig is still null at this point, so this branch always takes the config
            // when one is given.
            if (this.bitmapConfig == null) {
                this.bitmapConfig = config;
            } else {
                throw new IllegalStateException("Bitmap.Config can be set only once");
            }
        }
    }

    @Override
    public String getId() {
        return this.uri;
    }
}
