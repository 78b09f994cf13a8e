/*
 * Shows a pager of images as a stack screen, with toolbar actions for the image on screen.
 * onInitialize fills `images`, `image` and `mainEntity` from bundle arguments. newContentView then
 * reads them to open the pager on the starting image, and afterwards binds `image` to the pager
 * position. The toolbar's share, view and set-as actions load `image` as a drawable, write it to a
 * cache file on TaskRunner and launch an intent. The two preferred-image items listen to
 * `mainEntity`, the current user and `image`, and switch between set and remove.
 */
package com.syvorix.android.everyfad.screen

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.view.menu.MenuBuilder
import app.account.AccountManager
import app.core.DrawableIds
import app.core.StringResources2
import app.data.async.FlowStrategies.DEFAULT as DefaultFlowStrategy
import app.data.async.Loaded
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import app.dataflow.MutableField
import app.dataflow.WritableField
import app.dataflow.field.MutableState
import app.dataflow.field.ObservableField
import app.dataflow.operators.ParcelUtil.combineTwoFields
import app.view.binding.freeze
import app.entity.Entity
import app.entity.EntityPool
import app.menu.icons.iconDrawable
import app.view.binding.putting
import app.menu.icons.AttributeLoader
import app.menu.icons.toImage
import app.screen.entityselect.GalleryImageLoader
import app.screen.entityselect.ImageLoadResultHandler
import app.screen.entityselect.ImageMenuClickListener
import app.screen.entityselect.PreferredImageSource
import app.screen.entityselect.PreferredImageTriple
import app.screen.entityselect.UserImageMenuClickListener
import app.ui.binding.setCustomSizeImage
import app.ui.explore.DrawableCacheFileSupplier
import app.ui.explore.FileShareCallback
import app.ui.explore.SetPictureAsIntentLauncher
import app.ui.explore.ShareImageIntentLauncher
import app.ui.explore.ViewImageIntentLauncher
import app.ui.overlay.stack.ViewTransitionStrategy
import app.ui.stack2.StackManager
import app.ui.stack2.StackScreen
import app.ui.util.Dimens
import app.ui.util.TaskRunner
import app.ui.widget.AppToolbar
import app.ui.widget.ClipImageView
import app.ui.widget.ScrimInsetsLayout
import app.ui.widget.ToolbarContainer
import app.ui.gallery.ZoomImageView
import app.view.binding.listen
import app.view.binding.mapEach
import app.view.binding.FlowOpsKt.pairWith
import com.syvorix.android.femaentities.design.stackitems.GalleryStackItem
import com.syvorix.android.femaentities.entities.Image
import com.syvorix.android.femaentities.entities.ImageType
import com.syvorix.android.femaentities.entities.User
import data.result.transform.async as asObservable
import data.result.transform.attributeOfValue
import data.result.transform.reduceAttributes as rawThen
import data.result.transform.then
import data.result.transform.zip3
import kotlin.math.roundToInt

/**
 * Gallery screen over a list of Image values; `images` defaults to an empty observable list when
 * not passed.
 */
class ImageGalleryStackItem @JvmOverloads constructor(
	val images: WritableField<List<Image>> = ObservableField(emptyList<Image>()),
	layoutStackManager: StackManager
) : GalleryStackItem<Image>(images, layoutStackManager) {

	/**
	 * Stays null unless MAIN_ENTITY is in the arguments; while null the preferred-image items stay
	 * hidden.
	 */
	val mainEntity: MutableField<Entity?> = ObservableField(null)
	/**
	 * Holds the image from EXTRA_IMAGE until newContentView binds it to the image under the pager
	 * position.
	 */
	val image: WritableField<Image?> = ObservableField<Image?>(null as Image?)

	override fun isPrimaryPersistent() = false

	/**
	 * Each key is optional, but a present MAIN_ENTITY needs MAIN_ENTITY_TYPE too, or the `!!` on
	 * it throws.
	 */
	override fun onInitialize(arguments: Bundle?) {
		if (arguments != null) {
			if (arguments.containsKey("EXTRA_IMAGES")) {
				// EXTRA_IMAGES holds image identifiers as strings, each turned into an Image
				// through Image.getInstance.
				@Suppress("UNCHECKED_CAST") val imagesList = arguments.getSerializable("EXTRA_IMAGES") as List<String>
				images.value = imagesList.map { Image.getInstance(it) }
			}
			if (arguments.containsKey("EXTRA_IMAGE")) {
				image.value = Image.getInstance(arguments.getString("EXTRA_IMAGE")!!)
			}
			if (arguments.getString("MAIN_ENTITY") != null) {
				mainEntity.value = EntityPool.getCurrent().loadEntity(arguments.getString("MAIN_ENTITY")!!, arguments.getString("MAIN_ENTITY_TYPE")!!)
			}
		}
	}

	/**
	 * Back is consumed only to undo zoom; at minimum scale, or with no pager or page, it returns
	 * false so normal back handling runs.
	 */
	override fun onBackPressed(): Boolean {
		val pager = pagerView
		val currentImage = pager?.currentPresentedView as ZoomImageView?
		if (currentImage != null && currentImage.scale > currentImage.minimumScale) {
			// Zoom back out to the minimum scale around the view's center
			currentImage.attacher.setScale(currentImage.minimumScale, true)
			return true
		} else {
			return false
		}
	}

	override fun newSecondaryView(): ScrimInsetsLayout<ToolbarContainer> {
		val out = super.newSecondaryView()
		// Requires the superclass layout to wrap a toolbar container; the `!!` throws otherwise.
		val toolbar = out!!.wrappedView!!.toolbar
		toolbar.enableTinting()
		(toolbar.menu as? MenuBuilder)?.setOptionalIconsVisible(true)

		// Requires AccountManager to be initialised before this screen builds its toolbar.
		val currentUser = AccountManager.instance!!.userData.user

		// One toggle item per group of types: poster and profile images share one, backdrop and
		// still images the other.
		addPreferredImageMenu(toolbar, currentUser, ImageType.StaticImageType.POSTER.entity, ImageType.StaticImageType.PROFILE.entity)
		addPreferredImageMenu(toolbar, currentUser, ImageType.StaticImageType.BACKDROP.entity, ImageType.StaticImageType.STILL.entity)

		val shareImage = toolbar.menu.add(StringResources2.utils_common_share)
		shareImage.iconDrawable(DrawableIds.ic_share_white_24dp)
		shareImage.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
		// The three actions differ only in the intent launcher given to FileShareCallback;
		// returning true marks the click handled.
		shareImage.setOnMenuItemClickListener { _ ->
			loadCurrentDrawable(toolbar) { drawable ->
				TaskRunner.supplyWithCallback(DrawableCacheFileSupplier(drawable, hostContext), FileShareCallback(ShareImageIntentLauncher(hostContext)))
			}
			true
		}

		val viewImageInGallery = toolbar.menu.add(StringResources2.everyfad_show_in_gallery)
		viewImageInGallery.iconDrawable(DrawableIds.ic_photo_library_black_24dp)
		viewImageInGallery.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
		viewImageInGallery.setOnMenuItemClickListener { _ ->
			loadCurrentDrawable(toolbar) { drawable ->
				TaskRunner.supplyWithCallback(DrawableCacheFileSupplier(drawable, hostContext), FileShareCallback(ViewImageIntentLauncher(hostContext)))
			}
			true
		}

		val setPictureAsImage = toolbar.menu.add(StringResources2.everyfad_set_picture_as)
		setPictureAsImage.iconDrawable(DrawableIds.ic_landscape_black_24dp)
		setPictureAsImage.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
		setPictureAsImage.setOnMenuItemClickListener { _ ->
			loadCurrentDrawable(toolbar) { drawable ->
				TaskRunner.supplyWithCallback(DrawableCacheFileSupplier(drawable, hostContext), FileShareCallback(SetPictureAsIntentLauncher(hostContext)))
			}
			true
		}

		return out
	}

	/**
	 * Adds one menu item that marks the shown image as the user's preferred image for `types` on
	 * `mainEntity`, or clears that mark.
	 */
	fun addPreferredImageMenu(toolbar: AppToolbar, user: Observable<User>, vararg types: ImageType) {
		// Recomputed whenever mainEntity or the user changes; with no entity it yields an empty
		// list, still tagged with the user.
		val preferredImages = rawThen(arrayOf(mainEntity.asObservable(), user), DefaultFlowStrategy) { list ->
			val entity = list[0].value as Entity?
			val listUser = list[1].value as User?
			(if (entity != null) types.toSet().mapEach(PreferredImageSource(listUser, entity)) else attributeOfValue(emptyList())) putting listUser
		}
		// Added with an empty title; the listener below sets title, icon and click handling on
		// each emission.
		val item = toolbar.menu.add("")
		toolbar.listen(
			zip3(
				mainEntity.asObservable(),
				image.asObservable().then(DefaultFlowStrategy) { currentImage ->
					currentImage?.let { pairWith(it, it.imageType) } ?: ConstantValueState.NULL_STATE as Observable<Pair<Image, ImageType>>
				},
				preferredImages.flatMap { _, tagged -> val (preferredUser, preferred) = tagged.user to tagged.data
					// A type without a preferred image looks up null: only the preferred images there are expand
				preferred.filterNotNull().toSet().mapEach(PreferredImageTriple(preferredUser)) putting preferredUser
				}
			)
		) { data ->
			item.isVisible = false
			// Hidden first on every emission, so any state that is still loading, or has no
			// entity, no image or a foreign type, leaves it hidden.
			if (data is Loaded) {
				val (entity, currentImageAndSourceType, pairsAndUser) = data.value
				val pairsUser = pairsAndUser.user
				val pairs = pairsAndUser.data
				// The preferred image whose type comes first among the given types
				val currentPair = pairs.minByOrNull { types.indexOf(it.second) }
				if (entity != null && currentImageAndSourceType != null) {

					val currentImage = currentImageAndSourceType.first
					val currentImageImageType = currentImageAndSourceType.second
					if (currentImageImageType in types) {
						item.isVisible = true

						// A filled star and a remove action appear only when the shown image is
						// that chosen preferred image; otherwise a hollow star offers to set it.
						if (currentPair != null && currentPair.third == currentImage) {
							item.iconDrawable(DrawableIds.ic_star_black_24dp)
							item.setTitle(StringResources2.everyfad_remove_as_preferred_image)
							item.setOnMenuItemClickListener(
								UserImageMenuClickListener(
									pairs,
									pairsUser,
									entity
								)
							)
						} else {
							item.iconDrawable(DrawableIds.ic_star_border_black_24dp)
							item.setTitle(StringResources2.everyfad_set_as_preferred_image)
							item.setOnMenuItemClickListener(
								ImageMenuClickListener(
									pairs,
									currentImage,
									pairsUser,
									entity, currentImageImageType
								)
							)
						}
					}
				}
			}
		}
	}

	/**
	 * Does nothing while no image is shown; otherwise loads the image in `view` through
	 * GalleryImageLoader and passes the drawable to `callback` via ImageLoadResultHandler.
	 */
	private fun loadCurrentDrawable(view: View, callback: (Drawable) -> Unit) {
		image.value?.let {
			AttributeLoader.INSTANCE.loadInView(
				it.toImage().flatMapWithStrategy(DefaultFlowStrategy, GalleryImageLoader(this)) ?: ConstantValueState.NULL_STATE,
				view,
				500L,
				ImageLoadResultHandler(this, callback) as (Any?) -> Unit
			)
		}
	}

	override fun newContentView(): View {
		val view = super.newContentView()

		val pager = this.pagerView!!
		// Reads the starting image before bindTo replaces it; indexOf gives -1 when `image` is
		// null or not in `images`.
		pager.setCurrentImage(images.value.indexOf(image.value))

		// The pager position is fractional while swiping; 1.6 rounds to page 2, and an index
		// outside the list gives null.
		image.bindTo(combineTwoFields(images, pager.paddedViewPager.pagerPosition) { imgs, pp ->
			imgs.getOrNull(pp.roundToInt())
		})
		return view
	}

	override fun getContentTransition(): ViewTransitionStrategy<*, in View, out StackScreen<*, View, *>> {
		return ImageViewAdapter() as ViewTransitionStrategy<*, in View, out StackScreen<*, View, *>>
	}

	/**
	 * Transition adapter that draws gallery items as ClipImageView thumbnails.
	 */
	class ImageViewAdapter : GalleryStackItem.GalleryTransitionAdapter<Image, ImageView>("EXTRA_PRESENTED_OBJECT_TAG") {
		override fun createView(tag: GalleryStackItem<Image>): ImageView {
			return ClipImageView(tag.hostContext)
		}

		override fun bindItem(item: Image, ret: ImageView) {
			// Loads at a quarter of the display in each dimension, e.g. 270 by 600 pixels on a
			// 1080 by 2400 display.
			ret.setCustomSizeImage(
				item.toImage(),
				width = (Dimens.displayMetrics.widthPixels / 4).freeze(),
				height = (Dimens.displayMetrics.heightPixels / 4).freeze()
			)
		}

		/**
		 * Always returns null.
		 */
		fun createContainer(tag: GalleryStackItem<*>, view: ImageView): ViewGroup? {
			return null
		}
	}

}
