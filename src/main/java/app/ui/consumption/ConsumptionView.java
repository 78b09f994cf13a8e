/*
 * Builds a vertical layout with a header row (title and close button) followed by one card per
 * entity in the observed tagged list. The title comes from a chain: UserConsumptionSelector turns
 * each tagged list into the earliest time its user consumes any entity, ConsumedTimestampSelector
 * maps that time to a Boolean, and TitleTextProvider turns the Boolean into text. The close button
 * has a listener only for Loaded signals, and a click adds the shown entities' keys to
 * consumptionsToExclude. Cards are managed by RecyclingViewBinder, which is fed the items
 * ConsumedEntityFilter builds, or an empty list.
 */
package app.ui.consumption;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.base2.BaseApplication;
import app.core2.TaggedData;
import app.menu.icons.RecyclingViewBinder;
import app.ui.binding.ImageBindings;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.theme.DesignApplication;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.consumption2.ConsumptionView2;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.dataflow.MutableField;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import java.util.List;
import java.util.Set;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A view showing the entities of one type that are playing now or about to start, with an "x" button that
 * excludes the shown entities.
 */
public final class ConsumptionView<CE extends ConsumedEntity> extends LinearLayout {

	/**
	 * Shared with the caller; ExcludeConsumptionsClickListener reaches it through
	 * ConsumptionClickMapper.consumptionView and updates it with the keys of the shown entities.
	 */
	public final MutableField<Set<Entity.EntityKey>> consumptionsToExclude;

	/**
	 * The single source for the title, the close button and the cards.
	 */
	public final Observable<TaggedData<List<CE>>> playingNowOrAboutToStart;

	/**
	 * Its text is bound in the constructor to the output of TitleTextProvider.
	 */
	public final TextView titleView;

	/**
	 * @param metadata              the type of the shown entities, or null
	 * @param consumptionsToExclude receives the keys of the shown entities when the user clicks on the x button
	 */
	public ConsumptionView(
			Context context,
			EntityTypeMetadata metadata,
			MutableField<Set<Entity.EntityKey>> consumptionsToExclude,
			Observable<? extends TaggedData<? extends List<? extends CE>>> playingNowOrAboutToStart
	) {
		super(context);
		this.consumptionsToExclude = consumptionsToExclude;
		// This unchecked double cast through raw Observable only narrows the wildcard type, so the
		// caller must supply lists whose elements are CE.
		this.playingNowOrAboutToStart = (Observable<TaggedData<List<CE>>>) (Observable) playingNowOrAboutToStart;
		setOrientation(LinearLayout.VERTICAL);

		final LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		addView(linearLayout);

		titleView = new TextView(context, null, android.R.attr.textAppearanceLarge);
		ViewStyles.applyTextStyleWithDefaults(titleView, null, 2);
		final DesignApplication application = DesignApplication.instance;
		// DesignApplication.instance must be set before this view is built, or construction fails
		// with MissingApplicationException.
		if (application == null) {
			throw new BaseApplication.MissingApplicationException(BaseApplication.class);
		}
		final int padding = application.smallPadding;
		final int dim8 = Dimens.DP8;
		// Horizontal padding follows the app's smallPadding, while vertical padding is a fixed
		// 8dp.
		titleView.setPadding(padding, dim8, padding, dim8);
		// For each tagged list, this yields an observable of the earliest approximate time the
		// tagged user consumes any of its entities.
		final Observable userTimestamps = this.playingNowOrAboutToStart.flatMap(UserConsumptionSelector.INSTANCE);
		final LoadState strategy = FlowStrategies.SYNC;
		Observable flatMappedTimestamps;
		// If either step yields null, the title falls back to NULL_STATE, so the mapSafe below
		// still has an observable to work on.
		if (userTimestamps == null
				|| (flatMappedTimestamps = userTimestamps.flatMapWithStrategy(strategy, new ConsumedTimestampSelector())) == null) {
			ConstantValueState.Companion companion = ConstantValueState.Companion;
			flatMappedTimestamps = ConstantValueState.NULL_STATE;
		}
		final Observable<Boolean> timestampMapped = flatMappedTimestamps;

		// mapSafe applies TitleTextProvider to each flag, and the resulting text is bound to the
		// title.
		ImageBindings.setTextWithDefaults(titleView, timestampMapped.mapSafe(new TitleTextProvider(metadata)), false, 2);
		// A width of 0 with weight 1 lets the title take whatever width the 40dp close button
		// leaves in the row.
		linearLayout.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

		final ImageView closeButton = new ImageView(context);
		ViewStyles.applyCardStyleWithDefaults(closeButton, null, 2);
		closeButton.setImageResource(DrawableIds.ic_close_black_24dp);
		closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		ViewStyles.applyImageTintWithDefaults(closeButton, null, 2);

		// Each signal of the list becomes a listener. A Loaded signal yields one, and any other
		// signal yields null.
		final var closeClickListener =
				this.playingNowOrAboutToStart
						.asFlow()
						.map(new ConsumptionClickMapper());
		ViewBindingsKt.setOnClickListener(closeButton, closeClickListener);
		linearLayout.addView(closeButton, Dimens.DP40, Dimens.DP40);
		final Function0<ConsumptionView2<CE>> supplier = new ConsumedCardFactory();

		// Cards are created with ConsumedCardFactory and filled with ConsumedEntityBinder.
		final RecyclingViewBinder builder = new RecyclingViewBinder<>(this, supplier, ConsumedEntityBinder.INSTANCE);

		// The header row is a child of this layout but not one of the cards, so it is listed in
		// keptViews.
		builder.keptViews.add(linearLayout);
		final var mappedEntities = this.playingNowOrAboutToStart.mapTo(ConsumedEntityFilter.INSTANCE);
		// Items come from ConsumedEntityFilter over each tagged list. When that has no value,
		// valueOr supplies EmptyList.INSTANCE.
		builder.itemsSource.bindTo(FlowOpsKt.valueOr(mappedEntities, kotlin.collections.EmptyList.INSTANCE));
	}

	/**
	 * What {@link #titleView} displays: "about to start" when the flag is true, otherwise the label of the
	 * entity type.
	 */
	final class TitleTextProvider extends Lambda<String> implements Function2<WorkContext, Boolean, String> {

		/**
		 * May be null; the label is then requested with a null entity class.
		 */
		private final EntityTypeMetadata metadata;

		TitleTextProvider(EntityTypeMetadata metadata) {
			super(2);
			this.metadata = metadata;
		}

		@Override public final String invoke(WorkContext workContext, Boolean nowApproximated) {
			String r;
			// Using Boolean.TRUE.equals keeps a null flag from throwing and sends it to the type
			// label branch.
			if (Boolean.TRUE.equals(nowApproximated)) {
				r = ConsumptionView.this.getContext().getString(StringResources2.everyfad_about_to_start);
			} else {
				// The label comes from the explore BaseApplication's adapter cache. That instance
				// must exist each time the title is computed, not only when the view is built.
				final app.ui.explore.BaseApplication entityTypeInfos = app.ui.explore.BaseApplication.instance;
				if (entityTypeInfos == null) {
					throw new BaseApplication.MissingApplicationException(app.ui.explore.BaseApplication.class);
				}
				final WrappedObjectTypeInfo typeInfo = entityTypeInfos.getAdapterCache();
				final EntityTypeMetadata val1 = metadata;
				r = typeInfo.getCurrentlyConsumingLabel(val1 != null ? val1.getEntityClass() : null);
			}
			return r;
		}
	}

	/**
	 * Gives the close button a listener once the entities are loaded, none before.
	 */
	final class ConsumptionClickMapper extends Lambda<View.OnClickListener> implements Function1<Signal<?>, View.OnClickListener> {

		/**
		 * The view that created this mapper.
		 */
		final ConsumptionView<CE> consumptionView = ConsumptionView.this;

		ConsumptionClickMapper() {
			super(1);
		}

		@Override
		public View.OnClickListener invoke(Signal<?> data) {
			// The listener keeps this Loaded signal, so a click excludes exactly the entities that
			// were loaded when the listener was made.
			return data instanceof Loaded ? new ExcludeConsumptionsClickListener(this, data) : null;
		}
	}

	/**
	 * Creates the card showing one entity.
	 */
	final class ConsumedCardFactory extends Lambda<ConsumptionView2<CE>> implements Function0<ConsumptionView2<CE>> {

		ConsumedCardFactory() {
			super(0);
		}

		@Override public final ConsumptionView2<CE> invoke() {
			final Context context2 = ConsumptionView.this.getContext();
			final ConsumptionView2<CE> ret = new ConsumptionView2<>(context2, false);
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			final DesignApplication instance = DesignApplication.instance;
			if (instance == null) {
				throw new BaseApplication.MissingApplicationException(BaseApplication.class);
			}
			final int smallPadding = instance.smallPadding;
			// Equal top and bottom margins add up between neighbours; a smallPadding of 8px, for
			// example, leaves 16px between two cards.
			params.bottomMargin = smallPadding;
			params.topMargin = smallPadding;
			ret.setLayoutParams(params);
			return ret;
		}
	}

}
