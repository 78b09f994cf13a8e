package app.view.main.timing;

import android.view.Choreographer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks a frame as scheduled and posts the frame scheduler as callback for the next frame.
 */
public final class PostFrameAction extends Lambda<Unit> implements Function0<Unit> {

    public static final PostFrameAction instance = new PostFrameAction();

    @Override
    public Unit invoke() {
        // Set again in case this runs without requestFrame. Choreographer.getInstance is per
        // thread and needs a Looper, so this must run on the main thread, which postOrRun
        // guarantees.
        FrameScheduler.scheduled = true;
        Choreographer.getInstance().postFrameCallback((Choreographer.FrameCallback)
                FrameScheduler.instance);
        return Unit.INSTANCE;
    }

    public PostFrameAction() {
        super(0);
    }
}
