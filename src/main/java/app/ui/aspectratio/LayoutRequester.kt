/*
 * Normal-priority timed task that requests a layout of its view when FrameScheduler runs it.
 */
package app.ui.aspectratio;

import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;

internal class LayoutRequester(private val view: AspectRatioView) : TimedTask {

    override fun getPriority() = FrameScheduler.Priority.PRIORITY_NORMAL

    override fun run(timeController: TimeController) {
        view.requestLayout()
    }
}
