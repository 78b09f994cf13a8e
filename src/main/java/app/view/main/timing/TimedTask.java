package app.view.main.timing;

/**
 * Tasks are queued in a LinkedHashSet, so equals and hashCode decide whether scheduling a task
 * again is ignored. A long run should call checkTimeout between steps so it can stop within the
 * frame.
 */
public interface TimedTask {

    /**
     * Runs the task on the main thread during a frame.
     *
     * @param timeController allows to check if the max alloted time for the given frame has been exceeded.
     * @throws InterruptedException this is thrown internally if the task has not completed within the allotted time frame.
     */
    void run(TimeController timeController) throws InterruptedException;


    /**
     * Priority of the specified task
     *
     * @return the priority of the task, 'higher' priority means that this is will be checked first
     */
    FrameScheduler.Priority getPriority();

}
