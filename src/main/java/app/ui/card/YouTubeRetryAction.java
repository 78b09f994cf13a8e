/*
 * Reacts to each signal from the frame's video id by reloading the video, but only once the player
 * exists. The signal's value is not read, because loadVideo rereads the id's current value.
 * Signals that arrive before onReady are dropped, and onReady's own load then picks up the id.
 */
package app.ui.card;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import app.data.async.Signal;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class YouTubeRetryAction extends Lambda<Unit> implements Function2<YouTubeFrame, Signal<? extends String>, Unit> {
    public static final YouTubeRetryAction INSTANCE;

    public final Unit invoke(YouTubeFrame $receiver, Signal<? extends String> it) {
        YouTubePlayer p = $receiver.player;
        if (p != null) {
            YouTubeFrame.loadVideo($receiver, p);
        }

        return Unit.INSTANCE;
    }

    public YouTubeRetryAction() {
        super(2);
    }

    static {
        INSTANCE = new YouTubeRetryAction();
    }
}
