package imageloader.cache

import com.app.dataflow.imageloader.ImageLoaderManager
import com.app.dataflow.imageloader.implementations.resources.LocalResourceResource
import app.image.request.ImageException
import com.app.dataflow.imageloader.request.ImageJob
import app.image.request.ImageResult
import app.image.request.ImageSpec

internal class LocalResourceLoader: ImageJob() {
    @Throws(ImageException::class)
    override fun run(imageLoaderManager: ImageLoaderManager, imageInfo: ImageSpec): ImageResult {
        // Only specs from LocalResourceCache carry a LocalResourceResource. Any other resource
        // makes this cast throw ClassCastException, not ImageException.
        return ImageResult(imageInfo, (imageInfo.resource as LocalResourceResource).drawable)
    }
}
