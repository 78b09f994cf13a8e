/*
 * A vertical RecyclerView that shows a title header followed by one StatItemView per UsageSeries.
 * Callers set stats and title. StatListBuilder maps stats into adapter items, and valueOr is given
 * an empty list as the fallback. Each StatItemView receives its series through StatItemBinder and
 * sorts that series' (series, info) pairs with the shared preferCount field. It shows the first
 * three pairs under a header, and on click opens a dialog listing every pair.
 */
package app.stats.summary;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dataflow.Field2;
import app.core.dataflow.ui.DialogBuilder;
import app.view.binding.FlowOpsKt;
import app.recycler.fields.FieldRecyclerAdapter;
import app.recycler.fields.ViewType;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.ui.binding.ImageBindings;
import app.usage.series.UsageSeries;
import app.stats.view.ProgressStatView2;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.ui.widget2.RecyclerList;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StatListView extends RecyclerView {
	/**
	 * Shared with every StatItemView this list creates, so one preference drives sorting and row
	 * display throughout.
	 */
	public final Field2<Boolean> preferCount;
	public final MutableObservable<List<UsageSeries<?>>> stats = FlowKt.emptyState();
	public final MutableObservable<CharSequence> title = FlowKt.emptyState();

	public StatListView(@NonNull Context context, @NonNull final Field2<Boolean> preferCount)
	{
		super(context);
		this.preferCount = preferCount;

		final class ItemViewFactory extends Lambda<StatItemView> implements Function1<Context, StatItemView> {
			ItemViewFactory() {
				super(1);
			}

			@Override
			public StatItemView invoke(Context it) {
				Intrinsics.checkNotNullParameter(it, "it");

				// Each item view receives this list's preferCount rather than a field of its own.
				return new StatItemView(it, StatListView.this.getPreferCount());
			}
		}
		final ViewType itemType = new ViewType(new ItemViewFactory(), StatItemBinder.instance);

		final class TitleBinder extends Lambda<Unit> implements Function2<TextView, Void, Unit> {
			TitleBinder() {
				super(2);
			}

			@Override
			public Unit invoke(TextView view, Void it) {
				Intrinsics.checkNotNullParameter(view, "view");
				// Binds the title observable itself, so later title changes reach the header view.
				ImageBindings.setTextWithDefaults(view, StatListView.this.getTitle(), false, 2);

				return Unit.INSTANCE;
			}
		}
		final ViewType titleType = new ViewType(new HeaderViewFactory(context), new TitleBinder());

        ViewUtils.setupView(this);
        this.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Item ids come from StatListBuilder: 0 for the header and the series hashCode for each
        // row.
        Field2 items = FlowOpsKt.valueOr(stats.mapSafe(new StatListBuilder(itemType, titleType)), EmptyList.INSTANCE);
        this.setAdapter(new FieldRecyclerAdapter<>(items, null));
    }

    public final Field2<Boolean> getPreferCount() {
        return preferCount;
    }

    public final MutableObservable<List<UsageSeries<?>>> getStat() {
        return stats;
    }

    public final MutableObservable<CharSequence> getTitle() {
        return title;
    }

	/**
	 * One row of the outer list that is itself a list: a header with the series title, followed by
	 * at most three pair rows, with a dialog showing all pairs on click.
	 */
	public static final class StatItemView extends RecyclerList {
		/**
		 * Set by StatItemBinder. The pairs, limitedPairs, the header text and the dialog title are
		 * all derived from it.
		 */
		public final MutableObservable<UsageSeries<?>> stat = FlowKt.emptyState();
		public final Observable<List<Pair<UsageSeries<?>, UsageSeries.Info<Object>>>> pairs;
		public final Observable<List<Pair<UsageSeries<?>, UsageSeries.Info<Object>>>> limitedPairs;

		public final Field2<Boolean> preferCount;

		public StatItemView(@NonNull Context context, @NonNull Field2<Boolean> preferCount)
		{
			super(context);
			this.preferCount = preferCount;
			// Pairs are sorted by their Info half together with preferCount. A change to the
			// series, to its classes or to the preference therefore yields a new order.
			pairs = (Observable) ViewUtils.sortedByInfo(stat.flatMap(StatToPairs.instance), this.preferCount, PairValueSelector.instance);
			// Only the first three sorted pairs appear inline. With five classes, for example, the
			// rows show entries 1 to 3 while the dialog shows all five.
			limitedPairs = FlowOpsKt.take(pairs, 3);

			ViewUtils.setVerticalPadding(this, Dimens.DP8);
			setOrientation(LinearLayout.VERTICAL);

			final ItemBackgroundDrawable bg = ViewUtils.applyItemBackground(this);
			// Elevation is cleared before update so the item background is redrawn flat.
			bg.elevation = 0.0F;
			bg.update();

			this.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Each click builds a fresh dialog and RecyclerView; nothing is kept between
					// clicks.
					final DialogBuilder dialog = ViewStyles.createStyledContext(getContext(), null, 2);

					final Observable<? extends CharSequence> nameFlow = stat.flatMap(StatLabelSelector.instance);
					dialog.setTitle(nameFlow.toFlow());

					final RecyclerView list = new RecyclerView(getContext());
					list.setLayoutManager(new LinearLayoutManager(list.getContext()));

					// The dialog uses the full sorted pairs rather than limitedPairs.
					// ContextViewFactory creates rows from the dialog list's context, and
					// PairBinder binds them with this view's preferCount.
					list.setAdapter(FieldRecyclerAdapter.create((Field2) FlowOpsKt.valueOr(pairs, EmptyList.INSTANCE), PairHashSelector.instance, new ContextViewFactory(list), new PairBinder(StatItemView.this)));

					dialog.setView(list);
					dialog.setPositiveButton(android.R.string.ok, null);
					dialog.show();
				}
			});

			final class PairRowBinder extends Lambda<Unit> implements Function2<ProgressStatView2, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, Unit> {
				PairRowBinder() {
					super(2);
				}

				@Override
				public Unit invoke(ProgressStatView2 view, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> item) {
					Intrinsics.checkNotNullParameter(view, "view");
					Intrinsics.checkNotNullParameter(item, "item");
					// Binds inline rows the same way PairBinder binds dialog rows, using this item
					// view's preferCount.
					view.bind(StatItemView.this.preferCount, (UsageSeries) item.getFirst(), (UsageSeries.Info) item.getSecond());
					return Unit.INSTANCE;
				}
			}
			ViewType pairType = new ViewType(StatItemViewFactory.instance, new PairRowBinder());

			final class HeaderBinder extends Lambda<Unit> implements Function2<TextView, Void, Unit> {
				HeaderBinder() {
					super(2);
				}

				@Override
				public Unit invoke(TextView view, Void it) {
					Intrinsics.checkNotNullParameter(view, "view");

					// The header text is derived from the current stat through StatTitleSelector,
					// so it changes when stat changes.
					ImageBindings.setTextWithDefaults(view, stat.flatMap(StatTitleSelector.INSTANCE), false, 2);

					return Unit.INSTANCE;
				}
			}
			ViewType titleType = new ViewType(TitleViewFactory.instance, new HeaderBinder());

			// StatRowsMapper places one header item before the limited pairs; valueOr again falls
			// back to an empty list.
			Field2 items = FlowOpsKt.valueOr(limitedPairs.mapSafe(new StatRowsMapper(pairType, titleType)), EmptyList.INSTANCE);
			this.setAdapter(new FieldRecyclerAdapter<>(items, null));
		}
	}
}
