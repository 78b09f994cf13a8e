/*
 * Binds one work card of a works tab: each call fills a WorkCardView from an ItemData, using the
 * tab's grouped works and user. Click actions, subtitle, role labels, cover badge and placeholder
 * come from the card's imageLoader for that user and subject, and the title combines the date
 * ranges of this subject and the previous one.
 */
package app.ui.works.stack;

import android.content.Context;
import android.widget.TextView;

import com.syvorix.android.everyfad.screen.worksScreen.WorksStackItem;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.person.mapping.WorkCardView;
import app.person.mapping.WorkRoleLabel;
import app.person.mapping.WorkSubtitleMapper;
import app.menu.icons.ClickHandler;
import app.ui.binding.ImageBindings;

import unnamed.TemporalYearSelector;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;

import java.util.List;

public final class WorksItemBinder extends Lambda<Unit> implements Function2<WorkCardView, WorksStackItem.WorkTypeTab.ItemData, Unit> {
	@Override
	public Unit invoke(WorkCardView view, WorksStackItem.WorkTypeTab.ItemData itemData) {
		// The card is bound with its index and the size of the group stored under this tab's work
		// type; Kotlin's getValue throws if the map has no entry for that type.
		ViewUtils.bindCard(view, itemData.index, MapsKt.getValue(item.worksInfo.getGroupedWorks(), item.workType).size());
		User user = item
				.worksInfo.forUser;
		Entity subject = itemData.subject;
		List workEntries = itemData.workEntries;
		Entity previousSubject = itemData.previousSubject;
        Observable<ClickHandler> clickHandler = view.imageLoader.getActions(user, subject);
        ViewBindingsKt.setOnClickListener(view, FlowKt.orNullDefault(clickHandler != null ? ViewUtils.toClickListeners(clickHandler, false, 1).toFlow() : null));
		ImageBindings.setTextWithDefaults(view.subtitleView, FlowOpsKt.orDefaultFlow(view.imageLoader.getSummary(user, subject)), false, 2);
		// Each work entry is mapped to a role label and null labels are dropped; the label list
		// binds to an empty list until labels are available.
		Observable labels = FlowOpsKt.filterNotNull(FlowOpsKt.mapEach(workEntries, WorkRoleLabel.INSTANCE));
		view.labelViews.itemsSource.bindTo(FlowOpsKt.valueOr(labels, kotlin.collections.EmptyList.INSTANCE));
		ImageBindings.setImageDefaults(view.coverView, FlowOpsKt.orDefaultFlow(view.imageLoader.getProgressBadge(user, subject)), null, 2);
		view.imageContainer.setPlaceholder(view.imageLoader.getEntityBadge(subject));
		Observable previousSubtitle = FlowOpsKt.orDefaultFlow(previousSubject != null ? view.imageLoader.getDateRange(user, previousSubject) : null);
		TextView titleView = view.titleView;
		Observable subtitle = view.imageLoader.getDateRange(user, subject);
		Observable current;
		// A missing date range, or a selection that yields null, falls back to NULL_STATE so the
		// title always gets two inputs; the current range uses selector 0 and the previous one
		// uses selector 1.
		if (subtitle == null || (current = subtitle.flatMapWithStrategy(FlowStrategies.SYNC, new TemporalYearSelector(0))) == null) {
			current = ConstantValueState.NULL_STATE;
		}
		Observable previous;
		if (previousSubtitle == null || (previous = previousSubtitle.flatMapWithStrategy(FlowStrategies.SYNC, new TemporalYearSelector(1))) == null) {
			previous = ConstantValueState.NULL_STATE;
		}
		// Both inputs are combined synchronously, and WorkSubtitleMapper builds the title text
		// from them together with the subject and user.
		ImageBindings.setTextWithDefaults(titleView, FlowKt.reduceAttributes(new Observable[]{current, previous}, FlowStrategies.SYNC, new WorkSubtitleMapper(subject, user)), false, 2);
		return Unit.INSTANCE;
	}

	// The tab whose items this binds.
	public final WorksStackItem.WorkTypeTab item;
	public WorksItemBinder(WorksStackItem.WorkTypeTab item, Context context) {
		super(2);
		this.item = item;
	}
}
