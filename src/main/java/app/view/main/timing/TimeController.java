package app.view.main.timing;

/**
 * Implemented by FrameScheduler; checkTimeout throws once the current frame's deadline has passed.
 */
public interface TimeController {

    /**
     * Checks the timeout with the current time, throwing if it has been exceeded.
     */
    void checkTimeout() throws InterruptedException;

}
