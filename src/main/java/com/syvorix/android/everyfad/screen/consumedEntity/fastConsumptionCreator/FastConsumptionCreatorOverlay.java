/*
 * Builds an overlay listing quick ways to record a consumption of a movie for a user. onInitialize
 * reads the user and an alwaysOnBottom flag from the arguments and sets the entries flow: the
 * movie's theatrical releases, derived from the app locale tag, are mapped through
 * ConsumedMovieAttributesBuilder together with several option creators that share one
 * AskEachTimeInfoRef. attachOverlayView then shows those entries in a vertical RecyclerView
 * through FastConsumptionAdapter, and any result other than a cancellation posts a RefreshTrigger
 * for this overlay to MainThread. onInitialize has to run before attachOverlayView; otherwise user
 * is still null and entries is still the empty state.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.fastConsumptionCreator;

import app.util.ViewUtils;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.layoutManager.stackItems.OverlayStackItem;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.consumptions.FastMovieConsumptionCreator;

import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.core2.CoreApplication;
import app.view.main.MainThread;
import app.consumption.creator.DateConsumptionFlow;
import app.consumption.creator.FastConsumptionCreator;
import app.consumption.creator.HourConsumptionCreator;
import app.consumption.creator.UnspecifiedDateOption;
import app.consumption.creator.YesterdayDateOption;
import app.dataflow.Field2;
import app.movie.util.MovieReleaseTransform;
import app.movie.watch.AskEachTimeInfoRef;
import app.movie.watch.JustWatchedCreator;
import app.movies.consumed.overlay.ConsumedMovieAttributesBuilder;
import app.movie.watch.TheatricalReleasesExtractor;
import app.movie.watch.WatchPreferences;
import data.result.transform.FlowKt;
import app.consumption.creator.FlowBase;
import app.consumption.creator.FlowResult;
import app.consumed.fastcreator.FastConsumptionAdapter;
import app.consumed.fastcreator.RefreshTrigger;
import app.ui.stack2.StackManager;
import app.ui.widget.ModalScrollView;
import app.ui.util.Dimens;
import app.base2.BaseApplication.NotInitializedException;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public abstract class FastConsumptionCreatorOverlay<CE extends ConsumedEntity, E> extends OverlayStackItem{

	public User user;
	public boolean alwaysOnBottom;
	/**
	 * Starts as FlowKt.emptyState() and stays that way when onInitialize gets null args, because
	 * setFlow is only called when args are present.
	 */
	public MutableObservable<List<FlowBase<CE, E>>> entries = FlowKt.emptyState();

	public FastConsumptionCreatorOverlay(StackManager layoutStackManager){
		// Passes 480dp, converted to pixels, to the OverlayStackItem constructor.
		super(layoutStackManager, Dimens.dpToPx(480));
	}

	@Override
	public void onInitialize(Bundle args){
		if(args != null){
			// The user is looked up by the uid stored under "EXTRA_USER_UID".
			user = (User) User.Companion.getInstance(args.getString("EXTRA_USER_UID"));
			// The entries are built for the movie held by the concrete creator
			Movie movie = ((FastMovieConsumptionCreator) this).movie;
			// CoreApplication.instance must already be set, or NotInitializedException is thrown
			// before entries gets any flow.
			CoreApplication app = CoreApplication.instance;
			if(app == null){
				throw new NotInitializedException(CoreApplication.class);
			}
			// The release data is derived from the locale tag, so the list of options follows the
			// app's locale.
			Observable rii = app.getLocaleTag().flatMap(new MovieReleaseTransform(movie));
			// The movie's releases in the user's country give one option per theatrical release;
			// the dated options ask the watch preferences for the user's consumption info.
			Field2 info = rii.asFlow().map(TheatricalReleasesExtractor.INSTANCE);
			// This single reference is shared by the five creators below, so they all read the
			// same WatchPreferences.
			AskEachTimeInfoRef getInfo = new AskEachTimeInfoRef(WatchPreferences.INSTANCE);
			DateConsumptionFlow dateFlow = new DateConsumptionFlow<>(getInfo);
			HourConsumptionCreator hourFlow = new HourConsumptionCreator<>(getInfo);
			YesterdayDateOption yesterdayFlow = new YesterdayDateOption<>(getInfo);
			UnspecifiedDateOption unspecifiedFlow = new UnspecifiedDateOption<>(getInfo);
			FastConsumptionCreator fastFlow = new FastConsumptionCreator<>(getInfo);
			entries.setFlow(info.map(new ConsumedMovieAttributesBuilder(unspecifiedFlow, new JustWatchedCreator(), fastFlow, hourFlow, yesterdayFlow, dateFlow)));
		}
		// When the key is missing, the current value (false by default) is kept.
		if(args != null)
			alwaysOnBottom = args.getBoolean("EXTRA_ALWAYS_ON_BOTTOM", alwaysOnBottom);
	}

	@Override
	public void attachOverlayView(final ModalScrollView overlayLayoutView, boolean animatingContentFrame){
		final RecyclerView recyclerView = new RecyclerView(getHostContext());
		recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false));
		// The entries field is copied into a local, and that local is what the adapter receives.
		final MutableObservable<List<FlowBase<CE, E>>> entries = this.entries;
		FastMovieConsumptionCreator creator = (FastMovieConsumptionCreator) this;
		// An unchecked cast. The concrete instance has to be a FastMovieConsumptionCreator, so E
		// is in practice the movie type.
		E movie = (E) creator.movie;
		String title = creator.getHostContext().getString(fema.moviesfad.R.string.everyfad_fast_consumption_creator_for_viewing_title);
		// A one-argument Kotlin function; super(1) gives the Lambda base class that arity.
		final class ResultHandler extends Lambda<Unit> implements Function1<FlowResult, Unit>{

			ResultHandler(){
				super(1);
			}

			@Override
			public Unit invoke(FlowResult result){
				// Nothing is posted when the operation was cancelled
				if(result != FlowResult.OPERATION_CANCELLED){
					MainThread.postOrRun(false, new RefreshTrigger(FastConsumptionCreatorOverlay.this));
				}
				// Unit.INSTANCE is returned in every case, cancelled or not.
				return Unit.INSTANCE;
			}
		}
		recyclerView.setAdapter(new FastConsumptionAdapter<>(recyclerView, entries, user, movie, title, new ResultHandler()));
		// Adds 12dp of padding above and below the list.
		ViewUtils.setVerticalPadding(recyclerView, Dimens.dpToPx(12));
		overlayLayoutView.contentFrame.addView(recyclerView);
	}

	@Override
	public boolean isFullScreen(){
		// The alwaysOnBottom argument alone decides whether the overlay reports itself as full
		// screen.
		return alwaysOnBottom;
	}

	@Override
	public float getAnimationScale(){
		return 0.7f;
	}
}
