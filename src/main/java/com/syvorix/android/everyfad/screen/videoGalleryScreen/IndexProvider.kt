/*
 * Returns the selected video's list position as a float; a null or missing selection gives 0
 * instead of -1.
 */
package com.syvorix.android.everyfad.screen.videoGalleryScreen

import com.syvorix.android.femaentities.entities.VideoSource

object IndexProvider : (List<VideoSource>, VideoSource?) -> Float {
    override fun invoke(videoList: List<VideoSource>, selectedVideo: VideoSource?) =
            videoList.indexOf(selectedVideo).coerceAtLeast(0).toFloat()
}
