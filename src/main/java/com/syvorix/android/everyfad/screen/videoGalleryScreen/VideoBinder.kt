/*
 * Binds a possibly null video to a preview view, and does nothing when the video is null.
 */
package com.syvorix.android.everyfad.screen.videoGalleryScreen

import app.ui.youtube.preview.VideoPreviewView
import com.syvorix.android.femaentities.entities.VideoSource
import com.syvorix.android.femaentities.entities.YoutubeVideoSource

object VideoBinder : (VideoPreviewView, VideoSource?) -> Unit {
    override fun invoke(videoPreview: VideoPreviewView, video: VideoSource?) {
        video?.let {
            // Only YouTube sources are accepted here; any other VideoSource subtype makes this
            // cast throw.
            videoPreview.setVideo(it as YoutubeVideoSource)
        }
    }
}
