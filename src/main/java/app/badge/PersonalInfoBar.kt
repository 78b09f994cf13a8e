/*
 * PersonalInfoBar shows a PerformableActionSet as a horizontal row of action tiles. setValue feeds
 * the set's action list into actions, and filteredActions drops every action that the filter
 * predicate matches. A listener on wrapper then makes the children of actionsContainer match that
 * list: it reuses existing tiles, takes new ones from a shared pool and removes the extras. Each
 * ActionDisplayer binds all of its views to its own action observable, so setting that value
 * rebinds the tile. The bar's mainColor is set through colorDisplayer and is bound into every tile
 * that gets added.
 */
package app.badge

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.menu.icons.ClickHandler as ActionPerformer
import app.actions.performable.PerformableAction
import app.actions.performable.PerformableActionSet
import app.base2.BaseApplication.MissingApplicationException
import app.cache.memory.setImage
import app.core.FontIds
import app.data.async.FlowStrategies
import app.data.async.Signal as LoadState
import app.data.async.Loaded
import app.data.async.MutableObservable
import app.data.async.Observable
import app.data.async.WorkContext
import data.result.transform.async as asObservable
import data.result.transform.FlowKt.selectBranch as choose
import data.result.transform.emptyState
import data.result.transform.nullState
import data.result.transform.then
import data.result.transform.combineAttributesDefault as rawTransformSync
import data.result.transform.betweenValues as select
import app.util.ViewUtils
import f.a.c.o.state.ConstantValueState
import app.dataflow.Field2
import app.dataflow.WritableField
import app.dataflow.field.ObservableField as SimpleField
import app.dataflow.operators.ParcelUtil.combineTwoFields as combine
import app.dataflow.operators.ParcelUtil.combineFields as combineAll
import app.entity.Entity
import app.ui.binding.ImageBindings.placeholderImage as defaultImageOptions
import app.ui.binding.ImageBindings
import app.ui.binding.setTextWithDefaults
import app.entity.display2.Displayer
import app.entity.display2.EntityView
import app.entity.display2.PropertyBinder
import app.entity.display2.PropertyKey
import app.image.request.Image2
import app.ui.explore.BaseApplication
import app.ui.util.ColorUtils
import app.ui.util.Dimens
import app.ui.util.TypefaceCache
import app.ui.util.ViewStyles
import app.ui.util.ColorScheme
import app.ui.widget.BadgeLayout2
import app.util.isDark
import app.util.observe
import app.util.toClickListener
import view.binding.ViewStateHolder
import view.binding.setActivated as bindActivated
import view.binding.setColorFilterColor as bindColorFilter
import view.binding.setOnClickListener as bindOnClickListener
import view.binding.setTextColor as bindTextColor
import view.binding.setVisible as bindVisibility
import view.binding.ViewStatesKt
import app.view.binding.greaterThan
import app.view.binding.listen
import app.view.binding.orDefaultFlow as toNullableFlow
import app.view.binding.valueOr as withDefault
import app.view.pool.ViewPool

class PersonalInfoBar(context: Context) : FrameLayout(context), Displayer<PerformableActionSet>, EntityView<Entity> {
  /**
   * This is the default filter. It returns false for every action, so filterNot keeps them all.
   */
  private object NoActionFilter : (PerformableAction) -> Boolean {
    override fun invoke(action: PerformableAction) = false
  }

  /**
   * Picks one observable property of an action by index. Indexes 0, 3 and 4 all return
   * isPerformed, and 2 returns colorFilterIcon. Any other index throws, but the constructor is
   * private and only the companion instances 0 to 4 exist.
   */
  private class ActionProperty private constructor(
    private val index: Int
  ) : (WorkContext, PerformableAction) -> Observable<Boolean> {
    override fun invoke(workContext: WorkContext, action: PerformableAction) = when (index) {
      0 -> action.isPerformed
      // For example, a built-in action performed once gives 1 > 1, which is false, so no count
      // badge shows; a non-built-in action performed once gives 1 > 0, which is true.
      1 -> action.performedCount.greaterThan(if (action.isBuiltIn) 1L else 0L)
      2 -> action.colorFilterIcon
      3 -> action.isPerformed
      4 -> action.isPerformed
      else -> throw NullPointerException()
    }

    companion object {
      val COMPLETED = ActionProperty(0)
      val DURATION = ActionProperty(1)
      val MAIN_COLOR = ActionProperty(2)
      val CHECKED = ActionProperty(3)
      val SELECTED = ActionProperty(4)
    }
  }

  /**
   * Lets the checked badge color contrast with mainColor.
   */
  private object DarkColorPredicate : (Int) -> Boolean {
    override fun invoke(color: Int) = ViewUtils.isDark(color)
  }

  private object ActionImageSelector : (WorkContext, PerformableAction) -> Observable<Image2?> {
    override fun invoke(workContext: WorkContext, action: PerformableAction) = action.icon
  }

  /**
   * Repaints the tile whenever mainColor changes, because draw() fills the activated background
   * with that color; the color argument itself is ignored.
   */
  private object ActionInvalidator : (ActionDisplayer, Int) -> Unit {
    override fun invoke(displayer: ActionDisplayer, color: Int) {
      displayer.invalidate()
    }
  }

  private object ActionTimeSelector : (WorkContext, PerformableAction) -> Observable<Long> {
    override fun invoke(workContext: WorkContext, action: PerformableAction) = action.performedCount
  }

  private object ActionTitleSelector : (WorkContext, PerformableAction) -> Observable<CharSequence?> {
    override fun invoke(workContext: WorkContext, action: PerformableAction) = action.name
  }

  private object ActionPerformerSelector : (WorkContext, PerformableAction) -> Observable<ActionPerformer?> {
    override fun invoke(workContext: WorkContext, action: PerformableAction) = action.performer
  }

  private object ActionClickListenerFactory : (WorkContext, ActionPerformer?) -> View.OnClickListener? {
    /**
     * A null performer gives a null listener, which clears the click handler.
     */
    override fun invoke(workContext: WorkContext, performer: ActionPerformer?) = performer?.createClickListener(false)
  }

  // Drops the color filter once the action is known not to tint its icon
  private object ActionVisibilitySelector : (Int, LoadState<Boolean>) -> Int? {
    /**
     * For example, a state that is not loaded keeps the color, Loaded(true) keeps it and
     * Loaded(false) gives null.
     */
    override fun invoke(color: Int, tintState: LoadState<Boolean>): Int? =
        if (tintState is Loaded && !tintState.value) null else color
  }

  private object ActionDisplayerFactory : (Context) -> ActionDisplayer {
    override fun invoke(context: Context) = ActionDisplayer(context)
  }

  private object NonEmptyListPredicate : (LoadState<List<PerformableAction>>) -> Boolean {
    /**
     * Any state that is not loaded counts as true, so the bar stays visible until a loaded empty
     * list arrives.
     */
    override fun invoke(state: LoadState<List<PerformableAction>>): Boolean =
        state !is Loaded || state.value.isNotEmpty()
  }

  private object ActionListSelector : (WorkContext, PerformableActionSet?) -> Observable<out List<PerformableAction>> {
    override fun invoke(workContext: WorkContext, actionSet: PerformableActionSet?): Observable<out List<PerformableAction>> =
        actionSet?.actions ?: nullState()
  }

  private class ActionBadgeView(
    private val fontContext: Context,
    baseContext: Context
  ) : BadgeLayout2(baseContext) {
    /**
     * Sets the badge count text to 10 sp Roboto Medium, loaded from fontContext.
     */
    override fun setupBadgeView(badgeView: TextView) {
      super.setupBadgeView(badgeView)

      badgeView.setTextSize(10f)
      badgeView.typeface = TypefaceCache.getTypeface(fontContext, FontIds.roboto_medium)

      ViewStatesKt.states(badgeView).setPostponeMode(ViewStateHolder.UpdateMode.POSTPONE_ALL)
    }
  }

  companion object {
    /**
     * The side length of a tile, used for the badge, the icon, the label offset and the minimum
     * height of the row.
     */
    private val actionSize: Int = Dimens.itemSize
    /**
     * Lives in the companion object, so every bar shares it; new tiles come from
     * ActionDisplayerFactory.
     */
    @JvmField val actionPool: ViewPool<ActionDisplayer> = ViewPool(5, ActionDisplayerFactory)
  }

  /**
   * One tile: a badge that wraps the icon, a label below it and a click listener taken from the
   * action's performer.
   */
  class ActionDisplayer(context: Context) : FrameLayout(context) {
    /**
     * Painted as the background while the tile is activated, and used as the badge text color
     * while it is selected; the bar binds it to its own mainColor.
     */
    val mainColor: WritableField<Int> = SimpleField(ColorUtils.getPrimaryDarkColor(context))
    val action: MutableObservable<PerformableAction> = emptyState()
    private val badge: BadgeLayout2
    private val icon: ImageView
    private val label: TextView

    init {
      val size = actionSize

      ViewStyles.applyBackgroundStyle(this)

      // Without this the framework can skip draw() for this ViewGroup, and the activated fill
      // would never be painted.
      setWillNotDraw(false)

      val selected = action.flatMap(ActionProperty.SELECTED)

      ImageBindings.setNotLoadedForegroundOrBackground(this, selected)

      // The tile is activated while the action is performed and defaults to false until that
      // loads; the setActivated override then repaints it.
      bindActivated(action.flatMap(ActionProperty.COMPLETED).withDefault(false))

      ViewUtils.observe(this, mainColor, ActionInvalidator)

      // The checked flag chooses between a color that contrasts with mainColor (white if it is
      // dark, 0xff202020 if not) and a theme color (0xffbdbdbd in the dark theme, black
      // otherwise). The badge, the icon tint and the label all share this color.
      val activeColor =
          choose(
              action.flatMap(ActionProperty.CHECKED).withDefault(false),
              mainColor.map(DarkColorPredicate).select(0xffffffff.toInt(), 0xff202020.toInt()),
              ViewStyles.darkThemeEnabled.select(0xffbdbdbd.toInt(), 0xff000000.toInt())
          )

      badge = ActionBadgeView(context, context).also {
        it.setPadding(0, Dimens.paddingSmall, 0, Dimens.paddingSmall)

        it.badgeColor.bindTo(activeColor)
        it.badgeTextColor.bindTo(combineAll(listOf(selected.asFlow(), ColorScheme.DefaultColorScheme.INSTANCE.divider(), mainColor)) { list ->
          val selectedState = list[0].peek() as LoadState<*>
          val defaultColor = (list[1].peek() as Number).toInt()
          val selectedColor = (list[2].peek() as Number).toInt()
          if (selectedState !is Loaded || !(selectedState.value as Boolean)) defaultColor else selectedColor
        })
        it.badgeVisible.bindTo(action.flatMap(ActionProperty.DURATION).withDefault(false))
        // performedCount is narrowed from Long to Int for the badge count.
        it.badgeCount.bindTo(action.flatMap(ActionTimeSelector).mapTo(LongToIntMapper.INSTANCE).toFlow())

        addView(it, LayoutParams(size, size, Gravity.CENTER_HORIZONTAL))
      }

      icon = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.FIT_CENTER

        // For example, a size of 48 and an icon size of 24 give 12 on every side, which centres
        // the icon.
        val padding = (size - Dimens.iconSize) / 2
        it.setPadding(padding, padding, padding, padding)

        it.setImage(action.flatMap(ActionImageSelector), defaultImageOptions, null, null)
        it.bindColorFilter(combine(activeColor, action.flatMap(ActionProperty.MAIN_COLOR).asFlow(), ActionVisibilitySelector))
      }
      // setContent attaches the icon and gives it layout params, so this must run before
      // icon.layoutParams is read and resized to size by size.
      badge.setContent(icon)
      val iconParams = icon.layoutParams
      iconParams.width = size
      iconParams.height = size

      val labelParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
      // The label starts paddingMedium above the bottom of the icon square, which tucks the text
      // just under the icon.
      labelParams.topMargin = size - Dimens.paddingMedium
      label = TextView(context).also { addView(it, labelParams)
        it.setPadding(Dimens.paddingTiny, 0, Dimens.paddingTiny, Dimens.paddingSmall)
        it.setSingleLine(true)
        it.ellipsize = TextUtils.TruncateAt.END
        it.gravity = Gravity.CENTER_HORIZONTAL

        it.setTextWithDefaults(action.flatMap(ActionTitleSelector))
        it.bindTextColor(activeColor)
      }

      // The listener is rebuilt each time the performer observable changes.
      bindOnClickListener(action.flatMap(ActionPerformerSelector).mapSafe(ActionClickListenerFactory).toFlow())

      // The tile and each of its three child views update their states in POSTPONE_ALL mode.
      ViewStatesKt.states(this).setPostponeMode(ViewStateHolder.UpdateMode.POSTPONE_ALL)
      ViewStatesKt.states(icon).setPostponeMode(ViewStateHolder.UpdateMode.POSTPONE_ALL)
      ViewStatesKt.states(badge).setPostponeMode(ViewStateHolder.UpdateMode.POSTPONE_ALL)
      ViewStatesKt.states(label).setPostponeMode(ViewStateHolder.UpdateMode.POSTPONE_ALL)
    }

    override fun draw(canvas: Canvas) {
      if (isActivated) {
        // The fill is painted before super.draw so that the children draw on top of it.
        canvas.drawColor(mainColor.value)
      }
      super.draw(canvas)
    }

    override fun setActivated(activated: Boolean) {
      super.setActivated(activated)
      // Forces draw() to run again so the fill follows every change of activation.
      invalidate()
    }
  }

  /**
   * Holds the bar-level color, written through colorDisplayer and bound into each new tile.
   */
  val mainColor: WritableField<Int> = SimpleField(ColorUtils.getPrimaryDarkColor(context))

  private val controller: PropertyBinder<Entity> = PropertyBinder(
      this,
      (BaseApplication.instance ?: throw MissingApplicationException(BaseApplication::class.java)).createStore()
  )

  private val actionsContainer = LinearLayout(context)

  /**
   * Actions for which this predicate returns true are hidden.
   */
  val filter: WritableField<(PerformableAction) -> Boolean> = SimpleField<(PerformableAction) -> Boolean>(NoActionFilter)

  val actions: MutableObservable<List<PerformableAction>> = emptyState()

  /**
   * Recomputed whenever actions or filter changes, and a null list is treated as empty. For
   * example, actions [A, B, C] with a filter that matches only B give [A, C].
   */
  private val filteredActions = rawTransformSync(actions, filter.asObservable()) { list ->
    @Suppress("UNCHECKED_CAST")
    val actionList = list[0].value as List<PerformableAction>? ?: emptyList()
    @Suppress("UNCHECKED_CAST")
    val predicate = list[1].value as (PerformableAction) -> Boolean
    actionList.filterNot(predicate)
  }

  private val colorDisplayer: Displayer<Int> = object : Displayer<Int> {
    override fun setText(text: Field2<String>?) {}

    override fun setValue(source: Observable<out Int>?) {
      // A null source or a null value falls back to the primary dark color.
      mainColor.bindTo(source.toNullableFlow().toFlow().map { it ?: ColorUtils.getPrimaryDarkColor(context) })
    }
  }

  override fun getController(): PropertyBinder<Entity> = controller

  override fun getColorDisplayer(): Displayer<Int> = colorDisplayer

  @Suppress("RETURN_TYPE_MISMATCH_ON_OVERRIDE")
  override fun <T> getDisplayer(property: PropertyKey): Displayer<T>? = ViewUtils.getDisplayer(this, property)

  override fun refresh() = ViewUtils.refreshView(this)

  init {
    ViewUtils.setupView(this)

    // The bar is hidden only once the filtered list has loaded and is empty.
    bindVisibility(filteredActions.asFlow().map(NonEmptyListPredicate))
  }

  private val wrapper: FrameLayout = FrameLayout(context)

  init {
    wrapper.listen(filteredActions) { state ->
      if (state is Loaded) {
        // The change is animated only when tiles already exist, so the first fill appears without
        // a transition; TransitionManager needs KitKat.
        if (actionsContainer.childCount > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          TransitionManager.beginDelayedTransition(actionsContainer)
        }

        state.value.forEachIndexed { i, a ->
          val d = if (actionsContainer.childCount > i) {
            actionsContainer.getChildAt(i) as ActionDisplayer
          } else {
            // mainColor is bound only once, when a pooled tile is first added to the row.
            actionPool.acquire(context).also {
              it.mainColor.bindTo(mainColor)
              actionsContainer.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
          }

          d.action.setValue(a)
        }

        // Removes trailing tiles from the end. For example, 5 children and 3 actions remove index
        // 3 twice.
        while (actionsContainer.childCount > state.value.size) {
          actionsContainer.removeViewAt(state.value.size)
        }
      }
    }

    // Shows the not-loaded styling on wrapper while filteredActions has no loaded list.
    ImageBindings.setNotLoadedForegroundOrBackground(wrapper, filteredActions)

    addView(wrapper)

    // Keeps the row one tile high even when it holds no children.
    actionsContainer.minimumHeight = actionSize
    wrapper.addView(actionsContainer)
  }

  override fun setValue(source: Observable<out PerformableActionSet>?) {
    // A null source gives nullState. Otherwise the set's actions flow through
    // FlowStrategies.DEFAULT.
    actions.setSource(source?.then(FlowStrategies.DEFAULT, ActionListSelector) ?: nullState())
  }

  override fun setText(text: Field2<String>?) {}

  override fun getActionsDisplayer(): Displayer<PerformableActionSet> =
    this

  override fun getContainer(): View =
    this

  fun setFilter(filter: (PerformableAction) -> Boolean) {
    // Setting a new predicate recomputes filteredActions, which in turn rebuilds the row.
    this.filter.value = filter
  }
}
