/*
 * Requests a relayout of an AspectRatioView when its ratio changes: directly on the main thread,
 * otherwise through a LayoutRequester task scheduled on FrameScheduler.
 */
package app.ui.aspectratio;

import app.view.main.MainThread;
import app.view.main.timing.FrameScheduler;

internal object AspectRatioChangeListener : Function2<AspectRatioView, Float?, Unit> {
    override fun invoke(view: AspectRatioView, newRatio: Float?) {
        if (MainThread.isMainThread()) {
            view.requestLayout()
        } else {
            FrameScheduler.instance.schedule(view.context, LayoutRequester(view))
        }
    }
}
