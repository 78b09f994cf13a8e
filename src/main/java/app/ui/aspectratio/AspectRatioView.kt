/*
 * An image view that keeps its measured size at the width/height ratio held in aspectRatio. The
 * ratio can be set directly or bound to an image stream, either mapped synchronously from Image2
 * sources by PixelRatioTransform or derived from entity Image sources through ImageRatioTransform,
 * ImageSourceRatioTransform and SizeRatioTransform. Each change leads to a relayout through
 * AspectRatioChangeListener. onMeasure then derives the free dimension from the constrained one,
 * with or without padding.
 */
package app.ui.aspectratio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View.MeasureSpec;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.image.request.Image2;
import app.ui.widget.MatrixImageView;
import app.util.ViewUtils;

import com.syvorix.android.femaentities.entities.Image;

import kotlin.math.ceil;

open class AspectRatioView : MatrixImageView {
    /**
     * Width divided by height, starting at 1 (square); a null value makes onMeasure fall back to
     * the superclass.
     */
    val aspectRatio: WritableField<Float?> = ObservableField(1f)
    /**
     * When true, the ratio applies to the content box inside the padding, and the padding is added
     * back onto the computed size.
     */
    private var considerPadding = true

    /**
     * @see setEnableFixedRatio
     */
    private var enableFixedRatio = true

    constructor(context: Context) : super(context) {
        // Requests a new layout whenever the ratio changes
        ViewUtils.observe(this, aspectRatio, false, AspectRatioChangeListener)
    }

    /**
     * @see setAspectRatioBasedOnEntityImage
     */
    private fun applyEntityAspectRatio(
            attribute: Observable<Image?>,
            minRatio: Float = 0f,
            maxRatio: Float = Float.MAX_VALUE
    ) {
        val transform = ImageRatioTransform(minRatio, maxRatio)
        val flatMapWithStrategy = attribute.flatMapWithStrategy(FlowStrategies.SYNC, transform)
        // A null result from flatMapWithStrategy binds the constant null state instead, so the
        // ratio turns null and measuring falls back to the superclass.
        val flatMapResult = flatMapWithStrategy ?: ConstantValueState.NULL_STATE as Observable<Float?>
        aspectRatio.bindTo(flatMapResult.toFlow())
    }

    @JvmOverloads
    fun setAspectRatioBasedOnImage(attribute: Observable<Image2?>,
                                   minRatio: Float = 0f,
                                   maxRatio: Float = Float.MAX_VALUE) {
        // The ratio comes straight from the first Image2 source's pixel size, with no nested
        // observable per source.
        aspectRatio.bindTo(attribute.mapTo(PixelRatioTransform(minRatio, maxRatio)).toFlow())
    }

    /**
     * Binds [aspectRatio] to the width/height ratio of the first source of the entity [Image] in [attribute]
     */
    @JvmOverloads
    fun setAspectRatioBasedOnEntityImage(attribute: Observable<Image?>,
                                         minRatio: Float = 0f,
                                         maxRatio: Float = Float.MAX_VALUE) {
        applyEntityAspectRatio(attribute, minRatio, maxRatio)
    }

    fun setConsiderPadding(considerPadding: Boolean) {
        this.considerPadding = considerPadding
    }

    fun setEnableFixedRatio(enableFixedRatio: Boolean) {
        this.enableFixedRatio = enableFixedRatio
    }

    /**
     * @see aspectRatio
     */
    @SuppressLint("WrongCall")
    private fun measureWidthFromHeight(heightMeasureSpec: Int, ratio: Float) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width: Int =
                if (considerPadding)
                    // Example: height 300, top and bottom padding 10 each, left and right 8 each,
                    // ratio 1.5 gives ceil(280 * 1.5) = 420, plus 16 = 436; ceil keeps rounding
                    // from narrowing the content below the ratio.
                    ceil(((height - paddingTop - paddingBottom) * ratio).toDouble())
                            .toInt()
                            .plus(paddingRight)
                            .plus(paddingLeft)
                else ceil((height * ratio).toDouble()).toInt()
        // Only the width is forced to EXACTLY; the parent's height spec passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    /**
     * @see aspectRatio
     */
    @SuppressLint("WrongCall")
    private fun measureHeightFromWidth(widthMeasureSpec: Int, ratio: Float) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height: Int =
                if (considerPadding)
                    // Example: width 400, left and right padding 20 each, top and bottom 10 each,
                    // ratio 2 gives ceil(360 / 2) = 180, plus 20 = 200.
                    ceil((width - paddingLeft - paddingRight).div(ratio).toDouble()).toInt().plus(paddingTop).plus(paddingBottom)
                else ceil((width / ratio).toDouble()).toInt()
        // The derived height is EXACTLY even when the parent's height spec was AT_MOST, so it is
        // not limited by that bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = aspectRatio.value
        // Branch order sets precedence: an exact width wins over an exact height, and either wins
        // over AT_MOST. When both modes are UNSPECIFIED, the ratio is null, or fixed ratio is
        // disabled, default measuring applies.
        if (enableFixedRatio && ratio != null) when {
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY -> {
                measureHeightFromWidth(widthMeasureSpec, ratio)
            }
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY -> {
                measureWidthFromHeight(heightMeasureSpec, ratio)
            }
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST -> {
                measureHeightFromWidth(widthMeasureSpec, ratio)
            }
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST -> {
                measureWidthFromHeight(heightMeasureSpec, ratio)
            }
            else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
