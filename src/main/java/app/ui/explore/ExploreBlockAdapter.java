/*
 * Feeds an ExploreBlockView a single row of media cards, with cast entries first and crew entries
 * after them. The constructor caches the current cast and crew values and registers this object as
 * a listener on both sources. Each change then hands a RefreshAction to MainThread.postOrRun,
 * which re-reads both values and calls requestLayoutAll. Positions below the cast size map to view
 * type 0 and cast items, the rest map to type 1 and crew items. Each item is bound to a pooled
 * MediaCard2 together with its list's user.
 */
package app.ui.explore;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.core2.TaggedData;
import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import app.entity.Entity;
import app.view.main.MainThread;
import app.ui.card.ExploreBlockView;
import app.ui.card.MediaCard2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ExploreBlockAdapter<T> extends ExploreBlockView.ExploreBlockProvider implements ChangeListener<Object> {
	public final Context context;
	/**
	 * Holds the item source passed to the constructor. This class stores it but never listens to
	 * it or reads it.
	 */
	public final app.data.async.Observable<TaggedData<T>> castSource;
	public final app.data.async.Observable<TaggedData<List<ActedIn_Aggregation>>> castSource2;
	public final app.data.async.Observable<TaggedData<List<WorkedOn_Aggregation>>> crewSource;

	/**
	 * These snapshots are set in the constructor and replaced only in RefreshAction. Either one,
	 * or its data, may be null, and that counts as zero entries.
	 */
	public TaggedData<? extends List<ActedIn_Aggregation>> castValue;
	public TaggedData<? extends List<WorkedOn_Aggregation>> crewValue;

	//region Init

	public ExploreBlockAdapter(Context context, app.data.async.Observable<? extends TaggedData<? extends T>> item, app.data.async.Observable<? extends TaggedData<? extends List<ActedIn_Aggregation>>> cast, app.data.async.Observable<? extends TaggedData<? extends List<WorkedOn_Aggregation>>> crew){
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(cast, "cast");
		Intrinsics.checkNotNullParameter(crew, "crew");

		this.context = context;
		this.castSource = (app.data.async.Observable<TaggedData<T>>) (app.data.async.Observable) item;
		this.castSource2 = (app.data.async.Observable<TaggedData<List<ActedIn_Aggregation>>>) (app.data.async.Observable) cast;
		this.crewSource = (app.data.async.Observable<TaggedData<List<WorkedOn_Aggregation>>>) (app.data.async.Observable) crew;

		// Reading the current values before registering listeners lets the first layout show data
		// that is already available.
		this.castValue = cast.getCurrent();
		this.crewValue = crewSource.getCurrent();

		// Registering on both flows makes every cast or crew change reach onChanged.
		this.castSource2.asFlow().getListeners().addListener(this);
		this.crewSource.asFlow().getListeners().addListener(this);
	}

	//endregion Init

	//region Adapter section

	@Override
	public int getItemCount(ExploreBlockView exploreBlockView) {
		Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");

		final List<ActedIn_Aggregation> castList;
		// The item count is the cast size plus the crew size, so 4 cast and 3 crew give 7.
		final int castSize = castValue == null || (castList = ((List<ActedIn_Aggregation>) castValue.data)) == null
			? 0
			: castList.size();

		final List<WorkedOn_Aggregation> crewList;
		return castSize + (crewValue == null || (crewList = ((List<WorkedOn_Aggregation>) crewValue.data)) == null
			? 0
			: crewList.size());
	}

	@Override
	public boolean hasMoreItems(ExploreBlockView exploreBlockView){
		Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
		// Reports more items no matter what the counts are.
		return true;
	}

	@Override
	public int getItemViewType(ExploreBlockView exploreBlockView, int position) {
		Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
		final List<ActedIn_Aggregation> castList;
		final int castSize = castValue == null || (castList = ((List<ActedIn_Aggregation>) castValue.data)) == null
			? 0
			: castList.size();
		// With 4 cast entries, positions 0 to 3 give type 0 and position 4 onward gives type 1.
		return position < castSize
			? 0
			: 1;
	}

	@Override
	public Object getItemKey(ExploreBlockView exploreBlockView, int position) {
		Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
		final List<ActedIn_Aggregation> castList;
		final int castSize = castValue == null || (castList = ((List<ActedIn_Aggregation>) castValue.data)) == null
			? 0
			: castList.size();
		// With 4 cast entries, position 5 yields crew item 1. Positions at or past the cast size
		// need crewValue and its data to be non-null.
		return position < castSize
			? castValue.data.get(position)
			: crewValue.data.get(position - castSize);
	}

	//endregion Adapter section

	//region Element rendering

	@Override
	public View createElementView(ExploreBlockView exploreBlockView, int viewType) {
		Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
		// Both view types use the same pooled MediaCard2. Any other type throws.
		switch(viewType) {
			case 0:
			case 1:
				MediaCard2.Companion companion = MediaCard2.Companion;
				return MediaCard2.pool.acquire(context);
			default:
				throw new IllegalStateException();
		}
	}

	@Override
	public void bindElement(ExploreBlockView exploreBlockView, View view, int viewType, int position, Object item) {
		Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(item, "item");
		TaggedData<?> req;
		// Each item is tagged with the user of the list it came from, so cast and crew cards can
		// carry different users.
		switch(viewType) {
			case 0:
				Intrinsics.checkNotNull(castValue);
				req = new TaggedData<>(castValue.user, (Entity)item);
				break;
			case 1:
				Intrinsics.checkNotNull(crewValue);
				req = new TaggedData<>(crewValue.user, (Entity)item);
				break;
			default:
				throw new IllegalStateException();
		}
		((MediaCard2)view).getController().state.setValue((TaggedData) req);
	}

	@Override
	public int getItemWidth(){
		return MediaCard2.Companion.getCardWidth();
	}

	@Override
	public int getMinColumns(){
		// Together with getMaxRows, this sets the layout limits to at least three columns and one
		// row.
		return 3;
	}

	@Override
	public int getMaxRows(){
		return 1;
	}

	//endregion Element rendering

	@Override
	public void onChanged(Field2<?> source, Object value) {
		Intrinsics.checkNotNullParameter(source, "source");
		// The notified value is ignored. The refresh re-reads both sources, so a notification from
		// either one updates both cached values.
		MainThread.postOrRun(false, new RefreshAction());
	}

	private final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {

		RefreshAction(){
			super(0);
		}

		@Override
		public Unit invoke() {
			// Both values are re-read even when only one source changed, and then a layout pass is
			// requested for all views.
			castValue = castSource2.getCurrent();
			crewValue = crewSource.getCurrent();
			requestLayoutAll();
			return Unit.INSTANCE;
		}
	}
}
