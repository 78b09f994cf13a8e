/*
 * Turns image observables into drawables on ImageViews. An image is combined with a
 * transformation, the view's attached state and bounds, and a failure fallback into an observable
 * of ImageResult signals. chainFallbacks may then swap error or loading results for a placeholder
 * or backup source, and toViewState binds the outcome to the view, cross-fading between drawables.
 * Every setImage overload ends in the one taking observables, which also points the view's
 * current-image state, kept in its tag map, at the new source.
 */
@file:JvmName("ImageViewExtensions")

package app.cache.memory

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.ImageView
import app.data.async.Error
import app.data.async.Loaded
import app.data.async.Loading
import app.data.async.MutableObservable
import app.data.async.NotLoaded
import app.data.async.Observable
import app.data.async.Signal
import app.dataflow.Field2
import app.dataflow.field.AbstractSignal
import f.a.c.o.state.ConstantValueState
import app.dataflow.operators.ParcelUtil.combineTwoFields as combine
import app.dataflow.operators.ParcelUtil.combineFields as combine
import data.result.transform.FlowKt.cachedAttribute as constant
import app.image.request.Image2
import app.image.request.ImageResult
import app.image.request.Transformation2
import app.image.source.DrawableSource
import app.ui.observe.attachedToWindow
import app.ui.observe.bounds
import view.binding.BindingKeys
import view.binding.ViewProperty
import view.binding.setImageViewState
import app.view.binding.orDefaultFlow
import app.view.main.Rect2
import app.view.main.MainThread.isMainThread
import data.result.transform.asAttribute
import data.result.transform.async
import app.data.async.flatMap
import data.result.transform.attributeOfValue
import data.result.transform.nullState
import view.tags.tagMap

fun View.prepareForImage() {
  // Reads both view properties and discards the values, so whatever their getters do happens now
  // rather than when an image is first set.
  attachedToWindow;
  bounds;
}

fun ImageView.setImage(
        mainImage: Observable<Image2?>,
        placeholder: Observable<Image2?>?,
        backupSource: Observable<Image2?>?,
        failureFallback: Observable<Image2?>?
) {
  // Passes the shared null state as the transformation observable, so no transformation is
  // applied.
  setImage(mainImage, ConstantValueState.NULL_STATE as Observable<Transformation2?>, placeholder, backupSource, failureFallback)
}

fun ImageView.setImage(
        image: Image2?,
        placeholder: Observable<Image2?>?,
        backupSource: Observable<Image2?>?,
        failureFallback: Observable<Image2?>?
) {
  setImage(image, null, placeholder, backupSource, failureFallback)
}

fun ImageView.setImage(
        image: Image2?,
        transform: Transformation2?,
        placeholder: Observable<Image2?>?,
        backupSource: Observable<Image2?>?,
        failureFallback: Observable<Image2?>?
) {
  setImage(attributeOfValue(image), attributeOfValue(transform), placeholder, backupSource, failureFallback)
}

fun ImageView.setImage(
        mainImage: Observable<Image2?>,
        transformation: Observable<Transformation2?>,
        placeholder: Observable<Image2?>?,
        backupSource: Observable<Image2?>?,
        failureFallback: Observable<Image2?>?
) {
  // Makes the state returned by currentImage follow mainImage from now on, replacing any earlier
  // source.
  currentMutableImage() *= mainImage

  // Clear the current drawable right away when running on the main thread
  if (isMainThread()) {
    // Android views may only be touched on the main thread, so off it the old drawable stays until
    // the bound property replaces it.
    setImageDrawable(null)
  }

  // The failure fallback is handled inside the main request, while placeholder and backup source
  // results are built without one.
  setImageViewState(mainImage.toResult(this, transformation, failureFallback)
          .chainFallbacks(placeholder, backupSource) { image ->
            image.toResult(this, transformation, null)
          }
          .toViewState())
}

/**
 * Transparent drawable shown for results that carry no image, such as loading or error signals.
 */
private val emptyDrawable = ColorDrawable(0);
/**
 * Marker for a view that is detached or has no size: toDrawable maps it to no drawable, and
 * chainFallbacks never swaps it for the backup source.
 */
@JvmField val emptyLoadable: Loading<Any?> = object : Loading<Any?>() {}

fun Observable<out Image2?>.toResult(
        view: View,
        transformation: Observable<Transformation2?>,
        failureFallback: Observable<Image2?>?
): Observable<ImageResult?> {
  return combineAttributes(view.context, view.attachedToWindow, view.bounds, transformation, failureFallback)
}

fun Observable<out Image2?>.toResult(
        context: Context,
        attached: Field2<Boolean>,
        width: Field2<Int>,
        height: Field2<Int>,
        transformation: Observable<Transformation2?>,
        placeholder: Observable<Image2?>?,
        backupSource: Observable<Image2?>?,
        failureFallback: Observable<Image2?>?
): Observable<ImageResult?> {
  // Folds width and height into one rectangle at the origin, so a 300 by 200 view gives bounds 300
  // wide and 200 high.
  return toResult(context, attached, combine(width, height) { w: Int, h: Int -> Rect2(0, 0, w, h) },
          transformation, placeholder, backupSource, failureFallback)
}

fun Observable<out Image2?>.toResult(
        context: Context,
        attached: Field2<Boolean>,
        bounds: Field2<Rect2>,
        transformation: Observable<Transformation2?>,
        placeholder: Observable<Image2?>?,
        backupSource: Observable<Image2?>?,
        failureFallback: Observable<Image2?>?
): Observable<ImageResult?> {
  return combineAttributes(context, attached, bounds, transformation, failureFallback)
          .chainFallbacks(placeholder, backupSource) {
            it.combineAttributes(context, attached, bounds, transformation, null)
          }
}

/**
 * Returns the receiver untouched when both fallbacks are null; otherwise it follows each result
 * signal and may switch to another observable.
 */
private fun Observable<ImageResult?>.chainFallbacks(
        placeholder: Observable<Image2?>?,
        backupSource: Observable<Image2?>?,
        transform: (Observable<Image2?>) -> Observable<ImageResult?>
): Observable<ImageResult?> {
  return when {
    placeholder != null || backupSource != null -> {
      this.asFlow().flatMap { data: Signal<ImageResult?> ->
        when {
          // An error, unless it already came from a placeholder, switches to the placeholder
          // result. That result is chained again with only the backup source, so a failing
          // placeholder cannot recurse into itself.
          placeholder != null && data is Error && data !is PlaceholderResult ->
            transform(placeholder).chainFallbacks(null, backupSource, transform).asFlow();
          // A loading signal switches to the backup source result, except the detached or
          // empty-size marker and signals already marked as fallback results. The backup is not
          // chained further.
          backupSource != null && data is Loading<*> && data != emptyLoadable && data !is FallbackResult ->
            transform(backupSource).asFlow()
          else -> data.asFlow()
        }
      }.asAttribute();
    }
    else -> this
  }
}

fun Signal<ImageResult?>.toDrawable(resources: Resources): Drawable? {
  // Checked first because emptyLoadable is a loading signal and would otherwise fall through to
  // the transparent drawable below.
  if (this == emptyLoadable) return null;
  // Loaded, fallback and placeholder results with a null value give no drawable; every other
  // signal, such as loading or error, gives the transparent drawable.
  val imageResult = when (this) {
    is Loaded<ImageResult?> -> (value ?: return null)
    is FallbackResult -> (value ?: return null)
    is PlaceholderResult -> (value ?: return null)
    else -> return emptyDrawable
  };

  return imageResult.copyDrawable(resources);
}

fun Observable<ImageResult?>.toViewState(fadeDuration: Int = 200): ViewProperty<ImageView> {
  val field = asFlow()
  // Captured once per call of toViewState and updated on each result, so the next result can fade
  // from it.
  var lastDrawable: Drawable? = null
  // The reset step clears the view and reports emptyLoadable; the update step converts the result
  // using the view's resources.
  return ViewProperty.create(BindingKeys.IMAGE, field, { view: ImageView -> view.setImageDrawable(null); emptyLoadable as Signal<ImageResult?> }) { view: ImageView, result: Signal<ImageResult?> ->
    val drawable = result.toDrawable(view.resources)
    val previous = lastDrawable
    lastDrawable = drawable
    // Cross-fade from the previously shown drawable when there is one
    if (previous != null && drawable != null && fadeDuration > 0) {
      // Fades from the previous drawable to the new one over fadeDuration milliseconds, 200 by
      // default.
      val transition = TransitionDrawable(arrayOf(previous, drawable))
      view.setImageDrawable(transition)
      transition.startTransition(fadeDuration)
    } else {
      view.setImageDrawable(drawable)
    }
  }!!
}

val IMAGE_STATE_KEY = Any();
fun ImageView.currentImage(): Observable<Image2?> = currentMutableImage();
fun ImageView.currentMutableImage(): MutableObservable<Image2?> {
  // Locks on the view so two threads asking at once get the same state instead of each creating
  // one.
  synchronized(this) {
    val tagMap = this.tagMap
    return tagMap.getOrPut(IMAGE_STATE_KEY) { nullState<Image2?>() } as MutableObservable<Image2?>;
  }
}

private fun Observable<out Image2?>.combineAttributes(
        context: Context,
        visible: Field2<Boolean>,
        bounds: Field2<Rect2>,
        transform: Observable<out Transformation2?>,
        backupSource: Observable<out Image2?>?
): Observable<ImageResult?> {
  // Fast path, taken only when both inputs are AbstractSignal flows, the current transformation is
  // a loaded null and the current image is loaded.
  if (transform.asFlow() is AbstractSignal && asFlow() is AbstractSignal && transform.value is Loaded<*>) {
    if ((transform.value as Loaded<Transformation2?>).value == null) {
      val value = value;
      if (value is Loaded<*>) {
        val image = value.value as Image2?;
        if (image == null) {
          return ConstantValueState.NULL_STATE as Observable<ImageResult?>;
        } else if (image.sources.size == 1 && image.sources.first() is DrawableSource) {
          // A single drawable source is requested at 1 by 1 straight away, without waiting for
          // bounds or attachment.
          return image.createRequest(context, 1, 1, null).target
        }
      }
    }
  }

  // The list order fixes the indices read back below: image, fallback, transformation, bounds,
  // attached.
  return combine(
          listOf(
                  asFlow(),
                  backupSource.orDefaultFlow().asFlow(),
                  transform.asFlow(),
                  bounds,
                  visible
          ), { list ->
    val image = list[0].value as Signal<Image2?>
    val backupSourceSignal = list[1].value as Signal<Image2?>
    val transformSignal = list[2].value as Signal<Transformation2?>
    val rect = list[3].value as Rect2
    val isAttached = list[4].value as Boolean
    val width = rect.width();
    val height = rect.height();

    // The fallback is used only when the image loaded as null and the fallback did not
    val usingFallback = image is Loaded<*> && image.value == null
            && (backupSourceSignal !is Loaded<*> || backupSourceSignal.value != null)
    // For example, image Loaded(null) with fallback Loaded(x) requests x marked as fallback. If
    // the fallback is also Loaded(null), the image's own null is used and the result is
    // Loaded(null).
    val backupToUse = if (usingFallback) {
      backupSourceSignal
    } else {
      image
    }

    when {
      // No request is made while the view is detached or zero-sized, so a 0 by 200 view stays at
      // emptyLoadable until it is laid out.
      width <= 0 || height <= 0 || !isAttached -> constant(emptyLoadable as Signal<ImageResult?>)
      backupToUse is NotLoaded<*> -> constant(backupToUse.cast())
      transformSignal is NotLoaded<*> -> constant(transformSignal.cast())
      backupToUse is Loaded<*> && transformSignal is Loaded<*> -> {
        val firstValue = backupToUse.value;

        if (firstValue == null) {
          // usingFallback is true only when the fallback is not a loaded null, so reaching here
          // with it set breaks an invariant.
          if (usingFallback) throw IllegalStateException();
          constant(Loaded(null))
        } else {
          // The request target is cast to ImageLoaderAttribute and records whether the fallback
          // supplied the image.
          val attribute = (firstValue as Image2).createRequest(context, height, width, transformSignal.value as Transformation2?).target as ImageLoaderAttribute
          attribute.usesFallback = usingFallback
          attribute
        }
      }
      else -> throw IllegalStateException();
    }
  }).asAttribute();
}

/**
 * `state *= source`: the state follows the source from now on.
 */
private operator fun <T> MutableObservable<T>.timesAssign(source: Observable<out T>) = setSource(source)

/**
 * The same signal under another value type; only a not-loaded signal, which carries no value, is
 * re-typed this way.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Signal<*>.cast(): Signal<T> = this as Signal<T>

/**
 * The observable that the field holds, followed as the field changes to another one.
 */
private fun <T> Field2<out Observable<out T>>.asAttribute(): Observable<T> = async().flatMap { it }
