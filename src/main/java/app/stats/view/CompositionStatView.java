/*
 * Shows a grouped stat as a wrapping row of label cards, one per group item, each with an optional
 * icon and a name. The constructor sets up a RecyclingViewBinder that creates a CardLabelView for
 * each item and binds its icon, text and enabled state, and setStat then feeds it the stat's
 * groups. An empty group list is turned into a single null item by EmptyToNull, which the binder
 * shows as a disabled "no items" card.
 */
package app.stats.view;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.core.DrawableIds;
import app.dataflow.Field2;
import app.core.StringResources2;
import app.usage.series.GroupedStat;
import app.ui.card.CardLabelView;
import app.ui.binding.ImageBindings;
import app.menu.icons.RecyclingViewBinder;
import app.ui.util.Dimens;
import app.ui.widget2.FlowLayout;
import app.view.binding.FlowOpsKt;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class CompositionStatView extends FlowLayout {
	public final RecyclingViewBinder<GroupedStat.GroupItem, CardLabelView> tagList;

	public CompositionStatView(@NotNull Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		setMargin(Dimens.ITEM_MARGIN);
		// Lets the cards draw outside this layout's bounds and padding instead of being cut off at
		// the edges.
		setClipChildren(false);
		setClipToPadding(false);

		final class TagViewCreator extends Lambda<CardLabelView> implements Function0<CardLabelView> {
			@Override
			public CardLabelView invoke() {
				Context context = getContext();
				Intrinsics.checkNotNullExpressionValue(context, "getContext()");
				return new CardLabelView(context);
			}

			TagViewCreator() {
				super(0);
			}
		}

		final class TagViewBinder extends Lambda<Unit> implements Function2<CardLabelView, GroupedStat.GroupItem, Unit> {
			@Override
			public Unit invoke(CardLabelView $this$RecyclingViewBinder, GroupedStat.GroupItem data) {
				Intrinsics.checkNotNullParameter($this$RecyclingViewBinder, "tagView");
				// A null item stands for the empty group list, so it gets the block icon and the
				// "no items" text and is disabled to set it apart from real items.
				if (data == null) {
					ImageBindings.setImageOrDefault($this$RecyclingViewBinder.getIcon(), new SourceImage(new DrawableSource(CompositionStatView.this.getResources(), DrawableIds.ic_block_black_24dp)), null, 2);
					ImageBindings.setTextWithDefaults($this$RecyclingViewBinder.getLabel(), FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.utils_no_items)), false, 2);
					$this$RecyclingViewBinder.setEnabled(false);
				} else {
					Observable tag = data.tag;
					if (tag != null) {
						$this$RecyclingViewBinder.getIcon().setVisibility(View.VISIBLE);
						ImageBindings.setImageDefaults($this$RecyclingViewBinder.getIcon(), tag, null, 2);
					} else {
						// Items without a tag get no icon slot. Both visibility and the enabled
						// state are set in every branch, so the result never depends on what the
						// card showed before.
						$this$RecyclingViewBinder.getIcon().setVisibility(View.GONE);
					}

					ImageBindings.setTextWithDefaults($this$RecyclingViewBinder.getLabel(), data.name, false, 2);
					$this$RecyclingViewBinder.setEnabled(true);
				}
				return Unit.INSTANCE;
			}

			TagViewBinder() {
				super(2);
			}
		}

		tagList = new RecyclingViewBinder<>(this, new TagViewCreator(), new TagViewBinder());
	}

	public final void setStat(@NotNull GroupedStat stat) {
		Intrinsics.checkNotNullParameter(stat, "stat");
		// Maps the groups through EmptyToNull, so [] becomes [null], and falls back to an empty
		// list when no mapped value is available.
		tagList.itemsSource.bindTo((Field2) FlowOpsKt.valueOr(stat.groups.mapSafe(EmptyToNull.INSTANCE),  CollectionsKt.emptyList()));
	}
}
