package app.cache.memory

import android.content.Context
import app.data.async.Error
import app.data.async.Loaded
import app.data.async.MutableObservable
import app.data.async.Observable
import app.image.request.ImageException
import app.image.request.ImageResult
import app.image.request.Request
import app.loader.ImageLoadListener
import app.loader.ImageLoader
import data.result.transform.emptyState

/**
 * The target of one [Request]: loads it through the [ImageLoader] as soon as it is created and
 * holds the outcome. A local, not yet sufficient result is shown as a [FallbackResult] while the
 * load goes on; the final result is [Loaded]. On failure the local result, when there is one, stays
 * shown as a [PlaceholderResult], otherwise the state is an [Error].
 */
class ImageLoaderAttribute private constructor(
    context: Context,
    request: Request,
    private val state: MutableObservable<ImageResult?>
) : Observable<ImageResult?> by state, ImageLoadListener {

    constructor(context: Context, request: Request) : this(context, request, emptyState())

    /**
     * Set when the request loads a fallback image: its final result is then reported as a
     * [FallbackResult], so it is shown without counting as the main image.
     */
    @Volatile
    var usesFallback = false

    init {
        ImageLoader.INSTANCE.load(context, this, request)
    }

    override fun onStart(request: Request) {}

    override fun onCancelled(request: Request) {}

    override fun onLocalResult(request: Request, result: ImageResult?) {
        if (result != null) state.setState(FallbackResult(result))
    }

    override fun onProgress(request: Request, result: ImageResult?) {
        state.setState(if (usesFallback) FallbackResult(result) else Loaded(result))
    }

    override fun onComplete(request: Request, result: ImageResult?, error: ImageException) {
        if (result != null) {
            state.setState(PlaceholderResult<ImageResult?>(result, null, null, null, 0))
        } else {
            state.setState(Error(error.message, null, null))
        }
    }
}
