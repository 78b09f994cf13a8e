/*
 * Produces a result from the drawable a DrawableSource already holds, with no decoding or I/O. The
 * cast throws if the spec's source has another type.
 */
package imageloader.cache

import app.loader.ImageLoader2 as ImageLoaderManager
import app.image.source.DrawableSource as LocalResourceResource
import app.image.request.ImageException
import app.image.request.Job2 as ImageJob
import app.image.request.ImageResult
import app.image.request.ImageSpec

internal class LocalResourceLoader: ImageJob() {
    @Throws(ImageException::class)
    override fun run(imageLoaderManager: ImageLoaderManager, imageInfo: ImageSpec): ImageResult {
        return ImageResult(imageInfo, (imageInfo.resource as LocalResourceResource).drawable)
    }
}
