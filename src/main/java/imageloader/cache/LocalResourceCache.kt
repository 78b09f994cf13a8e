/*
 * Offers drawable-backed sources directly: each DrawableSource becomes a spec with sample size 1
 * and no transformation. Its jobs are LocalResourceLoader, which hands back the drawable the
 * source holds.
 */
package imageloader.cache

import app.image.source.DrawableSource as LocalResourceResource
import app.image.request.Job2 as ImageJob
import app.image.request.ImageSource2 as ImageSource
import app.image.request.ImageSpec
import app.image.request.Request
import app.image.request.ResourceLoader

internal class LocalResourceCache: ResourceLoader(true, true) {
    override fun load(resources: List<ImageSource>, availability: MutableList<ImageSpec>, request: Request) {
        @Suppress("LoopToCallChain")
        for (i in 0 until resources.size) {
            if (resources[i] is LocalResourceResource) {
                availability.add(ImageSpec(request.image, 1, resources[i], null))
            }
        }
    }

    override fun createJob(): ImageJob = LocalResourceLoader()
}
