/*
 * Shows a title row followed by one row per option from an observable list of flows, each offering
 * a quick way to start that flow for the given user and entity. The adapter listens to that list.
 * On each change it disables every option row at once, reloads the options when
 * runWhenNotComputing runs its block, and re-enables the rows 500 ms later. Each step is dropped
 * if a newer change has arrived. Binding an option row starts its flow and derives the row's
 * enabled state, label colour and click listener from it, and the click binder receives
 * onFlowFinished.
 */
package app.consumed.fastcreator

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consumption.creator.FlowBase
import app.consumption.creator.FlowResult
import app.core.FontIds
import app.data.async.Observable
import app.data.async.Signal
import app.data.async.WorkContext
import app.dataflow.Field2
import app.dataflow.WritableField
import app.dataflow.field.ObservableField
import f.a.c.observer.ChangeListener
import app.dataflow.operators.ParcelUtil
import app.list.async.AsyncAdapter
import app.list.async.ViewHolder
import app.ui.card.ThemeColorSelector
import app.ui.binding.setImageDefaults
import app.ui.util.ColorUtils
import app.ui.util.ColorScheme.DefaultColorScheme
import app.ui.util.Dimens
import app.ui.util.TypefaceCache
import app.ui.util.ViewStyles.darkThemeEnabled
import com.syvorix.android.femaentities.entities.ConsumedEntity
import com.syvorix.android.femaentities.entities.User
import data.result.transform.FlowKt
import app.util.ViewUtils
import android.widget.TextView
import view.binding.setEnabled
import view.binding.setOnClickListener
import view.binding.setTextColor
import view.binding.setVisible
import java.util.concurrent.atomic.AtomicInteger

class FastConsumptionAdapter<CE : ConsumedEntity, E : Any>(
	private val view: View,
	private val enabledOptions: Observable<List<FlowBase<CE, E>>>,
	private val user: User,
	private val entity: E,
	private val title: String,
	private val onFlowFinished: (FlowResult) -> Unit
) : AsyncAdapter<RecyclerView.ViewHolder>(), ChangeListener<Any> {
	
	/**
	 * One field shared by every PerkTagView row, so a single write enables or disables all option
	 * rows together.
	 */
	private val externallyEnabled: WritableField<Boolean> = ObservableField(true)
	/**
	 * Each change takes the next number, and the deferred reload and the delayed re-enable act
	 * only if theirs is still the latest. For example, changes 1 and 2 in quick succession leave
	 * only change 2's reload running.
	 */
	private val requestCounter = AtomicInteger()
	
	/**
	 * Null counts as zero options, so only the title row shows. It is replaced only inside
	 * onChanged.
	 */
	private var consumptionOptions: List<FlowBase<CE, E>>? = enabledOptions.current
	
	init {
		// Rows keep their holder across reloads (getItemId), so a row never takes another option's view.
		setHasStableIds(true)
		enabledOptions.asFlow().listeners.addListener(this)
		notifyDataSetChanged()
	}
	
	override fun onChanged(source: Field2<*>, value: Any?) {
		val requestId = requestCounter.incrementAndGet()
		// Rows go disabled before the deferred reload runs, so taps made while waiting are
		// blocked.
		externallyEnabled.value = false
		runWhenNotComputing {
			// Only the most recent change reloads the options
			if (requestId == requestCounter.get()) {
				consumptionOptions = enabledOptions.current
				notifyDataSetChanged()
				// A newer change within these 500 ms leaves the rows disabled, because only that
				// change's own delayed block may turn them back on.
				view.postDelayed({
					if (requestId == requestCounter.get()) {
						externallyEnabled.value = true
					}
				}, 500)
			}
		}
	}
	
	override fun getItemCount(): Int {
		val options = this.consumptionOptions
		// One extra slot holds the title at position 0. With 3 options the count is 4, and option
		// i sits at position i + 1.
		return (options?.size ?: 0) + 1
	}
	
	override fun getItemId(position: Int): Long {
		// The title always has id 0 and each option uses its hashCode. A position above 0 exists
		// only when the list is non-null, so the !! holds.
		return if (position == 0) 0 else consumptionOptions!![position - 1].hashCode().toLong()
	}
	
	override fun getItemViewType(position: Int): Int {
		// Type 1 is the title TextView and type 0 is an option's PerkTagView, matching the
		// branches in onCreateViewHolder.
		return if (position == 0) 1 else 0
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
		val context = view.context
		val holder: ViewHolder<*> = if (viewType == 0) {
			ViewHolder(PerkTagView(context).apply {
				this.setExternallyEnabled(externallyEnabled)
			})
		} else if (viewType == 1) {
			ViewHolder(TextView(context).apply {
				this.maxLines = 1
				this.ellipsize = TextUtils.TruncateAt.END
				this.gravity = Gravity.CENTER_VERTICAL
				this.setPadding(Dimens.defaultPadding, Dimens.defaultPadding, Dimens.defaultPadding, Dimens.defaultPadding)
				this.textSize = 16f
				this.text = title
				// The theme's primary dark colour is black in the dark theme: there the title takes the grey the app's own
				// ThemeColorSelector gives, as its mini fabs do.
				this.setTextColor(darkThemeEnabled.map(ThemeColorSelector(context)))
				this.minHeight = Dimens.minItemHeight
				this.typeface = TypefaceCache.getTypeface(context, FontIds.roboto_medium)
			})
		} else {
			// getItemViewType yields only 0 or 1.
			throw IllegalStateException()
		}
		ViewUtils.attachToParent(holder, parent)
		return holder
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The body below runs only for positions above 0, whose holders were built with a
		// PerkTagView.
		holder as ViewHolder<PerkTagView>
		
		if (position > 0) with(holder.view) {
			val source = consumptionOptions!![position - 1]
			val user = this@FastConsumptionAdapter.user
			val entity = this@FastConsumptionAdapter.entity
			val onFlowFinished = this@FastConsumptionAdapter.onFlowFinished
			
			this.label.text = source.title
			this.perkList.itemsSource.bindTo(source.selectedPerks)
			this.perkList.refresh()
			this.icon.setImageDefaults(source.icon)
			this.tagContainer.setVisible(FlowKt.isNotEmpty(source.selectedPerks))
			// A new flow is started on every bind, and both the enabled state and the click
			// listener below follow it.
			val flow = source.startFlow(user, entity)
			
			// The row's enabled state comes from the flow's signal and the view's enabledState,
			// passed through ExtraPerkFilter.
			val shouldEnable = ParcelUtil.combineTwoFields(flow.asFlow(), enabledState, ExtraPerkFilter.instance as (Signal<*>, Boolean) -> Boolean)
			this.setEnabled(shouldEnable)
			val colorScheme = DefaultColorScheme.INSTANCE
			// The label uses the surface colour while the row is enabled and the divider colour
			// while it is not.
			label.setTextColor(FlowKt.selectBranch(shouldEnable, colorScheme.surface(), colorScheme.divider()))
			
			holder.view.setOnClickListener(flow.mapTo(PerkClickBinder(holder.view, source, onFlowFinished) as (WorkContext, Any?) -> View.OnClickListener?).toFlow())
		}
	}
}
