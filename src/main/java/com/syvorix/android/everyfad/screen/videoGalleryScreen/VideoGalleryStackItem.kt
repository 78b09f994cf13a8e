/*
 * Builds a stack screen with a large video preview above a strip of thumbnails, drawn over a
 * dimmed overlay. Two observable fields hold the shared state: onInitialize fills them from bundle
 * extras, the preview follows selectedVideo through VideoBinder, and the picker's selected index
 * is combined from both fields through IndexProvider. Clicking a thumbnail writes selectedVideo,
 * and a click on the root layout requests a pop. Detaching the content releases the YouTube player
 * and clears the view references, and the content transition moves from the origin view tagged
 * with the selected video into the preview.
 */
package com.syvorix.android.everyfad.screen.videoGalleryScreen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import app.core.DrawableIds
import app.ui.youtube.preview.VideoPreviewView
import app.ui.card.VideoCard
import app.entity.Entity.EntityKey
import app.ui.gallery.ItemPicker
import app.ui.aspectratio.AspectRatioView as FixedRatioImageViewFX
import app.ui.widget.StackItemOverlay
import app.ui.stack2.StackManager
import app.ui.stack2.StackScreen
import app.ui.overlay.stack.ViewTransitionStrategy as SimpleViewTransitionStrategy
import app.ui.transition.animator.FadeAnimators
import ui.transition.holder.ViewInfoHolder
import app.ui.util.Dimens
import app.dataflow.MutableField
import app.dataflow.MutableField as NonNullMutableField
import view.binding.ViewBindingsKt.setPaddingBottom
import app.view.binding.asNotNullOrLoadingAttribute
import app.dataflow.operators.ParcelUtil.combineTwoFields
import app.dataflow.field.MutableState
import app.dataflow.field.MutableState as NonNullMutableState
import com.syvorix.android.femaentities.entities.VideoSource
import app.cache.memory.setImage
import app.ui.card.VideoIconLookup
import data.result.transform.attributeOfValue
import app.data.async.Observable
import app.image.request.Image2
import view.binding.bindWithListener as zipWithMutable

class VideoGalleryStackItem(layoutStackManager: StackManager) : StackScreen<View, View, View>(layoutStackManager) {
    /**
     * Set only between newContentView and onContentViewDetached and null otherwise, which is why
     * onBackPressed checks it.
     */
    private var videoPreview: VideoPreviewView? = null
    private var videoListView: ItemPicker<VideoSource>? = null

    /**
     * Drives both the preview and the picker's index; it stays null until onInitialize or a
     * thumbnail click sets it.
     */
    val selectedVideo: MutableField<VideoSource?> = MutableState(null)

    /**
     * Empty by default; with an empty list IndexProvider yields 0.
     */
    var videoList: NonNullMutableField<List<VideoSource>> = NonNullMutableState(emptyList())

    // Leaves fullscreen if the preview is in it, reporting whether that happened
    override fun onBackPressed(): Boolean {
        if (videoPreview != null) {
            val controller = videoPreview!!.playerView
            if (controller.fullScreen) {
                controller.setFullScreen(false, false)
                return true
            }
        }
        return false
    }

    override fun isSecondaryPersistent() = true

    override fun isPrimaryPersistent() = true

    override fun isContentPersistent() = true

    /**
     * No primary or secondary view exists, which matches newPrimaryView and newSecondaryView
     * returning null.
     */
    override fun hasSecondaryView() = false

    override fun hasPrimaryView() = false

    override fun allowsOverlap() = true

    /**
     * EXTRA_VIDEOS must hold a serializable List of entity key strings, and EXTRA_VIDEO a single
     * key string; each one is parsed and loaded. A missing key leaves that field at its default.
     */
    override fun onInitialize(initialExtras: Bundle?) {
        if (initialExtras != null) {
            if (initialExtras.containsKey("EXTRA_VIDEOS")) {
                videoList.value = (initialExtras.getSerializable("EXTRA_VIDEOS") as List<String>).map {
                    EntityKey.parse(it).load<VideoSource>()
                }
            }
            if (initialExtras.containsKey("EXTRA_VIDEO")) {
                selectedVideo.value = EntityKey.parse(initialExtras.getString("EXTRA_VIDEO")!!).load()
            }
        }
    }

    override fun newContentView(): View {
        // This 80 dp is both the picker's height and the preview's bottom margin, so the preview
        // ends where the picker begins.
        val toolbarTopPadding = Dimens.dpToPx(80)
        return FrameLayout(hostContext).apply {
            // Keeps the picker, which is aligned to the bottom, above the navigation bar.
            setPaddingBottom(this, stack.container.navigationBarHeight)

            //When someone clicks on this view, we request a pop of this item in the stack
            setOnClickListener {
                stack.requestPop(this@VideoGalleryStackItem)
            }
            // Index 0 puts the overlay at the back; the dim layer at index 1 sits above it, and
            // the preview and picker, added later, sit above both.
            addView(StackItemOverlay(this@VideoGalleryStackItem), 0, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            //Add alpha layer above overlay (which is the background color)
            addView(View(hostContext).apply {
                // This is ARGB black at 0x55 = 85/255 alpha, about 33% opacity.
                setBackgroundColor(0x55000000)
            }, 1, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            videoPreview = VideoPreviewView(stack.host).also {
                // Binds selectedVideo to this preview through VideoBinder, which skips null
                // values.
                it.zipWithMutable(selectedVideo, VideoBinder)
                addView(it,
                        FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                            bottomMargin = toolbarTopPadding
                        }
                )
            }

            // The selected index combines both fields through IndexProvider; for example,
            // selecting the third video gives 2f, and a selection not in the list gives 0f.
            videoListView = object : ItemPicker<VideoSource>(hostContext, videoList, combineTwoFields(videoList, selectedVideo, IndexProvider)) {
                override fun createView() =
                        FrameLayout(context).apply {
                            foreground = context.resources.getDrawable(DrawableIds.item_background)
                            val padding = Dimens.DP2
                            setPadding(padding, padding, padding, padding)

                            addView(FixedRatioImageViewFX(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP })
                        }

                override fun bindView(previewView: View, item: VideoSource) {
                    // This relies on createView's layout, where the ratio image view is the
                    // frame's only child, at index 0.
                    val imageView = (previewView as ViewGroup).getChildAt(0) as FixedRatioImageViewFX
                    // The thumbnail is looked up from the video as an observable image; the same
                    // observable also sets the aspect ratio below.
                    val image = attributeOfValue(item).flatMap(VideoIconLookup.INSTANCE) as Observable<Image2?>
                    imageView.setImage(image, null, null, null)
                    imageView.setAspectRatioBasedOnImage(image)
                }

                override fun onItemClick(item: VideoSource, position: Int) {
                    // Writes the same field that the preview binding and the picker's combined
                    // index are built from.
                    selectedVideo.value = item
                }
            }

            addView(videoListView, FrameLayout.LayoutParams(MATCH_PARENT, toolbarTopPadding, Gravity.BOTTOM))

            // This is black at 0x70 = 112/255 alpha, about 44% opacity, over the thumbnails.
            videoListView!!.setBackgroundColor(0x70000000)
        }
    }

    override fun newPrimaryView() = null

    override fun newSecondaryView() = null

    override fun onContentViewDetached(view: View) {
        // Clears the references so onBackPressed stops reaching a preview whose player has been
        // released.
        videoListView = null
        assert(videoPreview != null)
        val controller = videoPreview!!.playerView
        // Hands orientation back to the system as UNSPECIFIED before the player is released.
        controller.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        controller.youTubePlayerView.release()
        videoPreview = null
    }

    override fun onSecondaryViewDetached(view: View) {
    }

    override fun onPrimaryViewDetached(view: View) {
    }

    override fun getContentTransition() = object : SimpleViewTransitionStrategy<ViewInfoHolder, View, VideoGalleryStackItem>() {
        override fun createTransitionView(galleryStackItem: VideoGalleryStackItem, viewInfoHolder: ViewInfoHolder, appearing: Boolean) =
                VideoCard(stack.host).apply {
                    videoSource.setSource(selectedVideo.asNotNullOrLoadingAttribute())
                }

        override fun mapTransitionValues(galleryStackItem: VideoGalleryStackItem, view: View, set: Set<ViewInfoHolder>, appearing: Boolean): Map<ViewInfoHolder, ViewInfoHolder>? {
            val video = selectedVideo.value

            for (originTransitionGroup in set) {

                // This is an identity comparison, so only the origin group tagged with this exact
                // selected instance matches. The first match wins, and if nothing matches the
                // method returns null.
                if (originTransitionGroup.extras?.get("EXTRA_PRESENTED_OBJECT_TAG") !== video)
                    continue

                assert(galleryStackItem.videoListView != null)
                assert(galleryStackItem.videoPreview != null)

                val vpv = galleryStackItem.videoPreview!!.videoPreviewView
                // Captures the preview and its children as the destination paired with the
                // matching origin group.
                val destinationTransitionGroup = ViewInfoHolder.captureWithChildren(vpv)
                return mapOf(originTransitionGroup to destinationTransitionGroup)
            }
            return null
        }

    }

    override fun getExitAnimator() = FadeAnimators()
}
