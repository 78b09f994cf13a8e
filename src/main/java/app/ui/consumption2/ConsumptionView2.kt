/*
 * Displays one item being consumed as a row: a poster at the start, a vertical text block with
 * title, time and runtime lines plus a progress bar, and an edit icon at the end.
 * setConsumedEntity turns the incoming observable into several derived observables. The entity
 * feeds the PropertyBinder, the runtime becomes the duration, the consumption time becomes the
 * start instant, and the entity's actions feed the edit icon's click handler. updateProgress reads
 * the current duration and start values and redraws the time text and bar. It then reposts itself
 * every second through tickRunnable while the view is attached, and onAttachedToWindow restarts
 * it. Compact mode drops the runtime, name, poster and open-action displayers, shows a fixed icon,
 * and binds the title itself.
 */
package app.ui.consumption2

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.actions.performable.PerformableActionSet
import app.base2.BaseApplication
import app.ui.explore.BaseApplication as AppComponents
import app.core.DrawableIds
import app.core.StringResources2
import app.core2.TaggedData
import f.a.c.o.state.ConstantValueState
import app.data.async.Signal
import app.menu.icons.ClickHandler
import app.data.async.FlowStrategies
import app.data.async.Observable
import data.result.transform.FlowKt
import app.data.async.WorkContext
import app.entity.Entity
import app.entity.display2.Displayer
import app.entity.display2.EntityView
import app.entity.display2.PropertyBinder
import app.entity.display2.PropertyKey
import app.resources.SelectableEntity
import app.image.request.Image2
import app.image.request.SourceImage
import app.image.source.DrawableSource
import app.menu.icons.TemporalFormatter
import app.rating.group.RatingGroup
import app.ui.binding.ImageBindings
import app.ui.binding.display.TransformingDisplayer
import app.ui.binding.display.ViewDisplayer
import app.ui.gallery.SelectionCheckView
import app.core.FontIds
import app.ui.util.TypefaceCache
import app.ui.util.Dimens
import app.ui.util.TimeIntervalFormatter
import app.ui.util.TimelyFieldsState
import app.ui.util.ViewIdUtils
import app.ui.util.ViewStyles
import app.util.ViewUtils
import com.syvorix.android.femaentities.entities.Certification
import com.syvorix.android.femaentities.entities.ConsumedEntity
import com.syvorix.android.femaentities.entities.Temporal
import com.syvorix.android.femaentities.entities.TimeInterval
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import ui.transition.holder.PresentedObjectProvider
import ui.view.factory.PrefetchViewFactory
import data.result.transform.combineAttributes
import data.result.transform.nullState
import app.ui.binding.bindText
import view.binding.setOnClickListener
import java.math.BigDecimal
import kotlin.math.roundToInt

/**
 * CE is the consumed-entity type accepted by setConsumedEntity. compact is fixed at construction
 * and decides which child views and displayers exist at all.
 */
class ConsumptionView2<CE : ConsumedEntity>(context: Context, private val compact: Boolean) : RelativeLayout(context), EntityView<Entity>, PresentedObjectProvider<Entity> {

    override fun getContainer(): View = this
    /**
     * Built with the propertyModel from AppComponents.instance, so constructing the view throws
     * NotInitializedException if that instance is still null.
     */
    private val controller: PropertyBinder<Entity> = PropertyBinder(this, (AppComponents.instance
            ?: throw BaseApplication.NotInitializedException(AppComponents::class.java)).propertyModel)

    /**
     * updateProgress removes this runnable before reposting it, so at most one tick is pending per
     * view.
     */
    private val tickRunnable = Runnable {
        updateProgress()
    }

    override fun getPlaceholder(): SelectionCheckView? = null

    private val posterImage: ImageView
    private val textContainer: LinearLayout
    private val titleText: TextView
    private val timeText: TextView
    private val runtimeText: TextView?
    private val editIcon: ImageView
    private val progressBar: ProgressBar
    /**
     * Both stay null until setConsumedEntity runs. updateProgress treats a null field or a null
     * current value the same way and shows an indeterminate bar.
     */
    private var startTime: Observable<Instant>? = null
    /**
     * Read by updateProgress as whole seconds through toLong, so a value of 90.7 is treated as 90
     * seconds.
     */
    private var duration: Observable<out BigDecimal>? = null

    override fun getSubtitleDisplayer(): Displayer<CharSequence>? = null
    private val posterDisplayer: Displayer<Image2>?
    override fun getLogoDisplayer(): Displayer<Image2>? = null
    override fun getBackdropDisplayer(): Displayer<Image2>? = null
    private val runtimeDisplayer: Displayer<TimeInterval>?
    private val nameDisplayer: Displayer<CharSequence>?
    private val openActionPerformer: ViewDisplayer?

    init {
        // The 48dp value is both the poster's width and the text block's start margin, so the text
        // begins right where the poster ends.
        val startPadding = Dimens.dpToPx(48)
        val iconSize = Dimens.dpToPx(32)
        ViewUtils.setupView(this)

        // A square icon of iconSize at the parent's end. setProgressbarVisibility switches its
        // vertical rule between top-aligned and centered.
        editIcon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            ViewStyles.applyCardStyle(this)
            ViewStyles.applyImageTint(this)
            setImageResource(DrawableIds.ic_edit_black_alt_24dp)
        }

        addView(editIcon, RelativeLayout.LayoutParams(iconSize, iconSize).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
        })

        textContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            ViewUtils.setTopMargin(this, Dimens.DP4)
        }

        addView(textContainer, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = Dimens.DP4
            val padding = startPadding
            // The margin side follows the app-wide RTL flag, which matches the poster's
            // ALIGN_PARENT_START placement in either direction.
            if (BaseApplication.get().isRtl) {
                rightMargin = padding
            } else {
                leftMargin = padding
            }
        })

        titleText = TextView(context).apply {
            textSize = 16f
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            typeface = TypefaceCache.getTypeface(context, FontIds.roboto_medium)
            // The text block spans the full width, so this end margin of iconSize keeps the title
            // from running under the edit icon. The time and runtime lines do the same.
            ViewUtils.setEndMargin(this, iconSize)
        }.also { textContainer.addView(it) }

        timeText = TextView(context).apply {
            ViewStyles.applyTextAppearance(this)
            textSize = 14f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            ViewUtils.setEndMargin(this, iconSize)
        }.also {
            textContainer.addView(it)
        }

        // Exists only outside compact mode. runtimeDisplayer below is null whenever this is null.
        runtimeText = if (compact) {
            null
        } else {
            TextView(context).apply {
                ViewStyles.applyTextStyle(this)
                textSize = 14f
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                ViewUtils.setEndMargin(this, iconSize)
            }.also {
                textContainer.addView(it)
            }
        }

        // Horizontal style so it can show determinate progress. Its max and mode are set on every
        // updateProgress call.
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also {
            textContainer.addView(it)
        }

        posterImage = ImageView(context)

        // Rules tie the poster's top and bottom to the text block, so the poster's height follows
        // the text. ensureViewId gives the container an id these rules can reference.
        addView(posterImage, RelativeLayout.LayoutParams(startPadding, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.ALIGN_TOP, ViewIdUtils.ensureViewId(textContainer))
            addRule(RelativeLayout.ALIGN_BOTTOM, ViewIdUtils.ensureViewId(textContainer))
            addRule(RelativeLayout.ALIGN_PARENT_START)
        })

        val minHeight: Int
        if (compact) {
            posterImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
            ImageBindings.setImageValue(posterImage, SourceImage(DrawableSource(resources, DrawableIds.ic_currently_consuming_black_24dp)))
            ViewStyles.applyImageTint(posterImage)
            ViewUtils.setChildSpacing(textContainer, 0)
            minHeight = Dimens.COMPACT_ROW_MIN_HEIGHT
        } else {
            minHeight = Dimens.ROW_MIN_HEIGHT
        }

        textContainer.minimumHeight = minHeight

        openActionPerformer = if (compact) {
            null
        } else ViewDisplayer(this)

        // Shows the runtime on up to two lines after RuntimeTextTransformer turns the interval
        // observable into localized text.
        runtimeDisplayer = runtimeText?.run { TransformingDisplayer(ViewUtils.textDisplayer(this, false, 2), RuntimeTextTransformer) }

        nameDisplayer = if (compact) {
            // In compact mode the title is bound in setConsumedEntity
            null
        } else {
            ViewUtils.textDisplayer(titleText, false, 2)
        }

        posterDisplayer = if (compact) {
            null
        } else ViewUtils.imageDisplayer(posterImage)
    }

    override fun getController(): PropertyBinder<Entity> = controller
    override fun getPosterDisplayer(): Displayer<Image2>? = posterDisplayer
    override fun getRuntimeDisplayer(): Displayer<TimeInterval>? = runtimeDisplayer
    override fun getNameDisplayer(): Displayer<CharSequence>? = nameDisplayer
    override fun getOpenActionPerformer(): ViewDisplayer? = openActionPerformer

    override fun getCertificationDisplayer(): Displayer<Set<Certification>>? = null
    override fun getStatusDisplayer(): Displayer<CharSequence>? = null
    override fun getTaglineDisplayer(): Displayer<CharSequence>? = null

    /**
     * Maps the interval to a string synchronously. A null result from flatMapWithStrategy falls
     * back to nullState, so the localized mapping always has an observable to work on.
     */
    private object RuntimeTextTransformer : (Observable<out TimeInterval>) -> Observable<out CharSequence> {
        override fun invoke(timeInterval: Observable<out TimeInterval>): Observable<out CharSequence> = (timeInterval
                .flatMapWithStrategy<String>(FlowStrategies.SYNC, TimeIntervalStringMapper())
                ?: nullState())
                .mapSafe(LocalizedStringMapper.INSTANCE)
    }

    override fun getReleaseDateDisplayer(): Displayer<TemporalFormatter>? = null
    override fun getConsumptionDateDisplayer(): Displayer<Temporal>? = null
    override fun getRatingDisplayer(): Displayer<RatingGroup>? = null
    override fun getAddTimeDisplayer(): Displayer<Instant>? = null
    override fun getYearRangeDisplayer(): Displayer<Pair<Temporal, Temporal>>? = null
    override fun getActionsDisplayer(): Displayer<PerformableActionSet>? = null
    override fun getColorDisplayer(): Displayer<Int>? = null

    override fun bindSource(data: Signal<out TaggedData<out Entity>>) {
        // Nothing to do: the data comes from setConsumedEntity
    }

    override fun refresh() {
        ViewUtils.refreshView(this)
    }

    /**
     * With duration 3600 s and a start 15 minutes ago, elapsed is 900000 ms out of 3600000 ms.
     * That gives 0.25 × 10000 = 2500 progress and a "45 minutes remaining" style text.
     */
    private fun updateProgress() {
        removeCallbacks(tickRunnable)
        // When detached, nothing is reposted, so ticking stops until onAttachedToWindow calls this
        // again.
        if (isAttachedToWindow()) {
            // A max of 10000 gives progress a resolution of one hundredth of a percent.
            progressBar.max = 10000
            val duration = duration?.current
            val startTime = startTime?.current
            if (duration == null || startTime == null) {
                timeText.visibility = View.GONE
                setProgressbarVisibility(true)
                progressBar.isIndeterminate = true
            } else {
                val now = Instant.now()
                val totalDuration = Duration.ofSeconds(duration.toLong())
                val timeSinceStart = Duration.between(startTime, now)
                val remainingTime = totalDuration.minus(timeSinceStart)
                // A negative elapsed time means the start lies in the future. The bar is hidden
                // and a countdown to the start is shown.
                if (timeSinceStart.isNegative) {
                    // It hasn't started yet
                    val timeToStart = timeSinceStart.abs()
                    timeText.visibility = View.VISIBLE
                    setProgressbarVisibility(false)

                    if (timeToStart < Duration.ofMinutes(1)) {
                        // Less than a minute
                        timeText.setText(StringResources2.everyfad_starts_is_less_than_a_minute)
                    } else {
                        // The millisecond count is formatted by TimeIntervalFormatter.LONG and
                        // inserted into the "starts in" string.
                        val formattedTime = TimeIntervalFormatter.LONG.format(timeToStart.toMillis(), -1)
                        timeText.text = context.getString(StringResources2.everyfad_starts_in_x, formattedTime)
                    }
                } else if (remainingTime.isNegative) {
                    // It has finished
                    timeText.visibility = View.GONE
                    // Reached when the elapsed time exceeds the duration, for example 3700 s
                    // elapsed against 3600 s. A remaining time of exactly zero still counts as
                    // running and uses the branch below.
                    setProgressbarVisibility(false)
                } else {
                    // It has started and hasn't finished yet
                    if (remainingTime < Duration.ofMinutes(1)) {
                        // Less than a minute
                        timeText.setText(StringResources2.everyfad_less_than_a_minute_remaining)
                    } else {
                        val formattedTime = TimeIntervalFormatter.LONG.format(remainingTime.toMillis(), -1)
                        timeText.text = context.getString(StringResources2.everyfad_x_remaining_time, formattedTime)
                    }

                    timeText.visibility = View.VISIBLE
                    setProgressbarVisibility(true)
                    progressBar.isIndeterminate = false
                    // The elapsed fraction is clamped to 0..1 before scaling to max, so rounding
                    // or clock drift cannot push progress outside the bar's range.
                    progressBar.progress = ((timeSinceStart.toMillis().toFloat() / totalDuration.toMillis()).coerceIn(0f, 1f) * progressBar.max).roundToInt()
                }
            }
            // Redraws once a second so the remaining-time text and the bar keep moving without new
            // data.
            postDelayed(tickRunnable, 1000)
        }
    }

    override fun getSelectionDisplayer(): Displayer<SelectableEntity>? = null
    override fun getOverviewDisplayer(): Displayer<CharSequence>? = null

    /**
     * Maps tagged data to its entity through EntityMapper. setConsumedEntity uses it to build the
     * controller's source.
     */
    object ConsumptionSelector : (WorkContext, TaggedData<*>) -> Observable<*> {
        override fun invoke(ctx: WorkContext, td: TaggedData<*>): Observable<*> = td.flatMapData(EntityMapper(td))
    }

    /**
     * Casts the tagged data to ConsumedEntity and asks it when it was consumed for the tagged
     * user, so the data must be a ConsumedEntity.
     */
    object ConsumedWhenSelector : (WorkContext, TaggedData<*>) -> Observable<out Temporal> {
        override fun invoke(ctx: WorkContext, it: TaggedData<*>): Observable<out Temporal> {
            return (it.data as ConsumedEntity).`when`(it.user)
        }
    }

    /**
     * Returns null until the controller state holds a value.
     */
    override fun getCurrentPresentedObject(): Entity? =
        controller.state.valueOrNull()?.data

    /**
     * Can be called again with a new item. Each call replaces the controller source, the duration
     * and startTime fields, the click listener and, in compact mode, the title binding.
     */
    @Suppress("UNCHECKED_CAST")
    fun setConsumedEntity(ce: Observable<out TaggedData<out CE>>) {
        val base = ce.flatMap(ConsumptionSelector) as Observable<TaggedData<Entity>>
        controller.state.setSource(base)

        // A missing entity or a missing time interval both end up as nullState, so durationBase
        // always has an observable to chain from.
        val runtimeBase = base
                ?.flatMapWithStrategy<TimeInterval>(FlowStrategies.SYNC) { ctx, e ->
                    e?.run {
                        (AppComponents.instance ?: throw BaseApplication.NotInitializedException(AppComponents::class.java))
                                .propertyModel.getTimeInterval(e.user, e.data)
                    } ?: nullState()
                }
                ?: nullState()
        // Takes the interval value out of the runtime. updateProgress reads it as a number of
        // seconds.
        val durationBase = runtimeBase
                .flatMapWithStrategy(FlowStrategies.SYNC) { ctx, t -> t?.interval ?: ConstantValueState.NULL_STATE }
                ?: ConstantValueState.NULL_STATE

        @Suppress("UNCHECKED_CAST")
        duration = durationBase as Observable<BigDecimal>

        // Turns the consumption time into an approximate instant. When no time is available it
        // yields nullState, which leaves the bar indeterminate.
        val startTimeBase = ce.flatMap(ConsumedWhenSelector)
                ?.flatMapWithStrategy<Instant>(FlowStrategies.SYNC) { ctx, t -> (t as Temporal?)?.approximateTimestamp ?: nullState() }
                ?: nullState()

        startTime = startTimeBase

        // Called right after both fields are set, so the row updates at once instead of waiting
        // for the pending tick.
        updateProgress()

        val actionProvider = ce.flatMapWithStrategy<ClickHandler>(FlowStrategies.SYNC) { ctx, e ->
            e?.run {
                (AppComponents.instance ?: throw BaseApplication.NotInitializedException(AppComponents::class.java))
                        .propertyModel.getActions(e.user, e.data)
            } ?: nullState()
        } ?: nullState()

        // When the actions are null the mapping yields null instead of a ContextClickListener.
        editIcon.setOnClickListener(actionProvider.mapSafe { _, actions ->
            actions?.run { ContextClickListener(this@ConsumptionView2, this) }
        }.toFlow())

        if (compact) {
            // startTime was assigned just above, so the non-null assertion holds. The inner flow
            // reports whether the current time has passed the start instant.
            val isAboutToStart = startTime!!.flatMapWithStrategy(FlowStrategies.SYNC) { ctx, startTime ->
                if (startTime == null) {
                    ConstantValueState.NULL_STATE
                } else {
                    FlowKt.async(TimelyFieldsState.isAfterInstant(startTime))
                }
            } ?: ConstantValueState.NULL_STATE

            // The two values are combined asynchronously. When the start has passed, the title is
            // the currently-consuming label for the entity's class, which requires a non-null
            // entity. When the start has not passed, or the check has no value yet, the title
            // reads "about to start".
            titleText.bindText(combineAttributes(arrayOf(base, isAboutToStart), FlowStrategies.ASYNC) { list ->
                val e = list[0].value as TaggedData<*>?
                val isAfterExpectedTime = list[1].value as Boolean?
                if (isAfterExpectedTime == true) {
                    (AppComponents.instance ?: throw BaseApplication.NotInitializedException(AppComponents::class.java))
                            .adapterCache.getCurrentlyConsumingLabel(e!!.data.javaClass)
                } else {
                    context.getString(StringResources2.everyfad_about_to_start)
                }
            })
        }
    }

    /**
     * A rule value of 0 means the rule is absent. The checks change the icon's rules and request a
     * layout only when switching modes, not on every one-second tick.
     */
    private fun setProgressbarVisibility(visible: Boolean) {
        val params = editIcon.layoutParams as RelativeLayout.LayoutParams
        // When compact and the progress bar is hidden, center the text vertically
        if (!visible && compact) {
            textContainer.gravity = Gravity.CENTER_VERTICAL
            if (params.rules[RelativeLayout.CENTER_VERTICAL] == 0) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                editIcon.requestLayout()
            }
        } else {
            textContainer.gravity = Gravity.TOP
            if (params.rules[RelativeLayout.ALIGN_PARENT_TOP] == 0) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.removeRule(RelativeLayout.CENTER_VERTICAL)
                editIcon.requestLayout()
            }
        }
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @Suppress("RETURN_TYPE_MISMATCH_ON_OVERRIDE")
    override fun <T> getDisplayer(property: PropertyKey): Displayer<T>? = ViewUtils.getDisplayer(this, property)

    /**
     * Below API 19, a non-null window token stands in for the attached check.
     */
    override fun isAttachedToWindow(): Boolean = if (Build.VERSION.SDK_INT >= 19) {
        super.isAttachedToWindow()
    } else {
        windowToken != null
    }

    /**
     * updateProgress stops reposting while detached, so attaching restarts the one-second tick.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateProgress()
    }
}
