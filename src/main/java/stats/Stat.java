package stats;

import app.data.async.Observable;

/**
 * Base of every stat; StatList keeps only the stats whose observeActive emits true.
 */
public abstract class Stat {

    /**
     * Observes whether the stat is active.
     */
    public abstract Observable<Boolean> observeActive();

}
