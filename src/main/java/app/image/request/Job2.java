/*
 * Runs one load for an ImageSpec through a subclass's run method and records either the result or
 * the ImageException it threw. Completion is published under the job's monitor, so threads waiting
 * on the job wake once complete is set.
 */
package app.image.request;

import app.loader.ImageLoader2;

public abstract class Job2 {
    public boolean complete = false;
    public ImageException error;
    public ImageResult result;
    public boolean running = false;
    public boolean succeeded = false;

    /**
     * Guards reads of result or error, which are only meaningful after execute has finished.
     */
    public final void checkComplete() {
        if (!this.complete) {
            throw new IllegalStateException("Make sure the job is complete!");
        }
    }

    public final void execute(ImageLoader2 imageLoader2, ImageSpec imageSpec) {
        // running is never cleared, so a job executes at most once and any second call throws.
        if (!this.running) {
            this.running = true;
            this.complete = false;
            try {
                ImageResult run = run(imageLoader2, imageSpec);
                this.result = run;
                this.error = null;
                this.succeeded = true;
            } catch (ImageException e) {
                this.result = null;
                this.error = e;
                this.succeeded = false;
            }
            // Result fields are written before this block. Setting complete and calling notifyAll
            // under the lock wakes any thread waiting on this job.
            synchronized (this) {
                this.complete = true;
                notifyAll();
            }
            return;
        }
        throw new IllegalStateException("Job are single instance");
    }

    public abstract ImageResult run(ImageLoader2 imageLoader2, ImageSpec imageSpec) throws ImageException;
}
