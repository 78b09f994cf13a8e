package app.ui.youtube.preview;

import android.view.View;

// Opens the player of the owning preview view when clicked.
public final class OpenPlayerClickListener implements View.OnClickListener {
    public final VideoPreviewView owner;
    public OpenPlayerClickListener(VideoPreviewView owner) {
        this.owner = owner;
    }

    /**
     * Setting openPlayer to true fades the preview out and the player in, and hands the video to
     * the player.
     */
    @Override
    public final void onClick(View view) {
        owner.getOpenPlayer()
                .setValue(true);
    }
}
