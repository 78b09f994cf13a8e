/*
 * Shows a collection's overview text and its TMDB link as two items in an info section, driven by
 * one observable collection state. Callers push collections into that state, and a shared binder
 * reacts only to loaded values. It first fills the overview item and then rebuilds the link view.
 */
package app.collection.detail;

import android.content.Context;
import android.view.ViewGroup;

import com.syvorix.android.femaentities.entities.Collection;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.data.async.Loaded;
import app.data.async.MutableObservable;
import app.data.async.Signal;
import data.result.transform.FlowKt;
import app.ui.binding.ImageBindings;
import app.ui.card2.ExpandableTextView;
import app.ui.explore.ExternalLinksView;
import app.ui.util.ViewStyles;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.widget.InfoSectionBase;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A view which shows details about a {@link Collection}.
 */
public final class CollectionDetailView extends InfoSectionBase {

	public final OverviewItem overviewView;
	public final ExternalLinksView linkView;

	/**
	 * Starts empty, and the binder ignores anything but a Loaded signal, so both items stay
	 * unbound until a collection actually loads.
	 */
	public final MutableObservable<Collection> collectionState = FlowKt.emptyState();

	public CollectionDetailView(Context context) {
		super(context, Dimens.dpToPx(240));

		ViewUtils.swipeRefreshLayoutCompatible(this);

		overviewView = new OverviewItem(getContext());
		addItem(overviewView);
		linkView = new ExternalLinksView(getContext());
		addItem(linkView);

		// The binder is a stateless singleton that receives the view as an argument, so every
		// instance of this view shares it without capturing any per-view state.
		FlowOpsKt.listen(this, collectionState, CollectionBinder.INSTANCE);
	}

	/** Returns the {@link MutableObservable} that can be used to bind the to-show {@link Collection} to this view */
	public MutableObservable<Collection> getCollection() {
		// Hands out the same mutable state as the public field, so either route feeds the listener
		// registered in the constructor.
		return collectionState;
	}

	private static class CollectionBinder implements Function2<CollectionDetailView, Signal<? extends Collection>, Unit> {

		public final static CollectionBinder INSTANCE = new CollectionBinder();

		@Override
		public Unit invoke(CollectionDetailView view, Signal<? extends Collection> signal) {
			// Loading or failed signals fall through without touching the items, so the view keeps
			// showing the last loaded collection.
			if (signal instanceof Loaded) {
				bindCollection(view, (Collection) ((Loaded<?>) signal).value);
			}

			return Unit.INSTANCE;
		}
	}

	private static void bindCollection(CollectionDetailView view, Collection collection) {
		view.setCollection(collection);
	}

	private void setCollection(Collection collection) {
		overviewView.bind(collection);
		setupExternalLink(collection);
	}

	/**
	 * Clears the link view first, then sets the collection as its entity, and only then binds the
	 * collection's TMDB id with the COLLECTION id type.
	 */
	private void setupExternalLink(Collection collection) {
		linkView.clear();
		linkView.entity = collection;
		linkView.bindTmdb(collection.getTmdbCollectionId(), ExternalLinksView.TmdbIdType.COLLECTION);
	}

	//###############
	//##INNER CLASES##
	//###############

	public static final class OverviewItem extends InfoSectionBase.Item<ExpandableTextView> {

		public static final Companion Companion = new Companion(null);

		public OverviewItem(Context context) {
			super(true, createTextView(context), DrawableIds.overview_black_24dp, StringResources2.everyfad_person_biography);
			// compensates for the start padding of the text view
			startPadding -= Dimens.DP8;
		}

		private static ExpandableTextView createTextView(Context context) {
			// The collapsed overview shows at most four lines. Its text is indented by DP8, which
			// the constructor offsets by reducing the item's start padding by the same amount.
			ExpandableTextView out = new ExpandableTextView(context, null, android.R.attr.textAppearanceSmall);
			ViewStyles.applyTextStyle(out.getTextView());
			out.setUnderlineColor(ColorScheme.UNDERLINE);
			out.setMaxLines(4);
			out.getTextView().setPadding(Dimens.DP8, 0, 0, 0);
			out.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return out;
		}

		public void bind(Collection collection) {
			ImageBindings.bindText(getContentView().getTextView(), collection.getOverview(), false, 2);
			// Visibility follows the negation of asBoolean on the overview, and it defaults to
			// visible until that observable yields.
			visible.bindTo(FlowOpsKt.valueOr(FlowOpsKt.not(FlowKt.asBoolean(collection.getOverview())), Boolean.TRUE));
		}

		public static final class Companion {
			public Companion(DefaultConstructorMarker marker) {
			}
		}
	}
}
