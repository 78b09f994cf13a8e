/*
 * Options overlay for one consumed movie that adds a header and a movie-version picker to the
 * inherited video options. onInitialize must run first: it restores the initial version, the
 * initial options (falling back to EMPTY) and the required consumed movie from the arguments
 * bundle. setupOptions then registers the header, the inherited options and the version picker in
 * that order. setDefaultOptions fills the picker with THEATRICAL when nothing was chosen.
 * filterLocales merges the app locales, the chosen language, past movie-consumption locales and
 * the movie's original locale through LocalesCombiner.
 */
package com.syvorix.android.moviesfad.screen.consumptions;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvorix.android.everyfad.screen.consumedEntity.options.ConsumedVideoOptionsOverlay;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.MovieVersion;
import com.syvorix.android.femaentities.entities.User;

import app.core2.CoreApplication;
import app.entities.userdata.MovieConsumptions;
import app.entity.Entity;
import app.ui.datetime.CollapsibleSectionView;
import app.datetime.timezone.IconCarouselView;
import app.consumed.options.timezone.BoundValue;
import app.consumed.options.timezone.IdentityLocales;
import app.consumed.options.timezone.LocalesCombiner;
import app.movies.consumed.overlay.ConsumedMovieOverlayStackItem;
import app.ui.stack2.StackManager;
import app.base2.BaseApplication.MissingApplicationException;
import app.dataflow.Field2;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.operators.ParcelUtil;
import app.view.binding.FlowOpsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumedMovieOverlay extends ConsumedVideoOptionsOverlay<ConsumedMovieOptions> {
    /**
     * Set in onInitialize; setupOptions and filterLocales throw an uninitialized-property
     * exception while it is still null.
     */
    public ConsumedMovie consumedMovie;
    /**
     * Stays non-null: onInitialize replaces a missing result with EMPTY.
     */
    public ConsumedMovieOptions movieOptions = ConsumedMovieOptions.Companion.getEMPTY();
    /**
     * May remain null when the arguments carry no initial version.
     */
    public MovieVersion movieVersion;

    public final class MovieVersionItem extends BoundValue<MovieVersion> {
        public MovieVersionItem() {
            // The value is captured when the item is created, so it must be built after
            // onInitialize has set movieVersion, as setupOptions does.
            super(ConsumedMovieOverlay.this.movieVersion);
        }

        @Override
        public View createView() {
            Context context = ConsumedMovieOverlay.this.getHostContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            CollapsibleSectionView collapsibleSectionView = new CollapsibleSectionView(context);
            collapsibleSectionView.setTitle(fema.moviesfad.R.string.everyfad_consumed_video_movie_movie_version);
            collapsibleSectionView.setExpanded(true, false);
            Context context2 = ConsumedMovieOverlay.this.getHostContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            // The carousel lists the static movie versions as entities for the current user and is
            // bound to this item's liveValue.
            CollapsibleSectionView.addToBody(collapsibleSectionView, new IconCarouselView<>(context2, ConsumedMovieOverlay.this.getUser(), ParcelUtil.findOrCreateField(MovieVersion.StaticMovieVersion.Companion.toEntities()), this.liveValue, null, true), null, 2);
            return collapsibleSectionView;
        }
    }

    public ConsumedMovieOverlay(StackManager stackManager) {
        super(stackManager);
    }

    @Override
    public void onInitialize(Bundle bundle) {
        MovieVersion movieVersion2;
        ConsumedMovieOptions consumedMovieOptions = null;
        // The superclass initializes first; a null bundle then fails here rather than before super
        // runs.
        super.onInitialize(bundle);
        Intrinsics.checkNotNull(bundle);
        String string = bundle.getString("ConsumedMovieOverlay.EXTRA_INITIAL_MOVIE_VERSION");
        if (string != null) {
            movieVersion2 = MovieVersion.Companion.getInstance(string);
        } else {
            movieVersion2 = null;
        }
        this.movieVersion = movieVersion2;
        String string2 = bundle.getString("ConsumedMovieOverlay.EXTRA_INITIAL_CONSUMED_MOVIE_OPTIONS");
        if (string2 != null) {
            consumedMovieOptions = ConsumedMovieOptions.Companion.getInstance(string2);
        }
        // If the options string is absent or yields null, EMPTY is used instead.
        this.movieOptions = consumedMovieOptions == null ? ConsumedMovieOptions.Companion.getEMPTY() : consumedMovieOptions;
        String string3 = bundle.getString("ConsumedMovieOverlay.EXTRA_CONSUMED_MOVIE");
        Intrinsics.checkNotNull(string3);
        Intrinsics.checkNotNullExpressionValue(string3, "arguments.getString(EXTRA_CONSUMED_MOVIE)!!");
        // The consumed-movie key is required: a missing key throws, and the parsed key is loaded
        // and cast to ConsumedMovie.
        this.consumedMovie = (ConsumedMovie) Entity.EntityKey.Companion.parse(string3).load();
    }

    @Override
    public void setDefaultOptions() {
        super.setDefaultOptions();
        Object value = changingInfos.get("TAG_MOVIE_VERSION");
        // The lookup yields null when the tag is absent or holds a different type, and both cases
        // throw below. Calling this before setupOptions has added the version item therefore
        // fails.
        BoundValue item = (MovieVersionItem) (value instanceof MovieVersionItem ? value : null);
        if (item == null) {
            throw new IllegalStateException();
        }
        // THEATRICAL is applied only when no version is set, so an initial version from the
        // arguments is kept.
        item.setIfEmpty(MovieVersion.StaticMovieVersion.THEATRICAL.getEntity());
    }

    @Override
    public void setupOptions() {
        User user = getUser();
        ConsumedMovie consumedMovie2 = this.consumedMovie;
        if (consumedMovie2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consumedMovie");
            throw null;
        }
        Bundle bundle = this.arguments;
        Intrinsics.checkNotNull(bundle);
        // The header-info bundle is required; its absence throws before any option is added.
        Bundle bundle2 = bundle.getBundle("ConsumedMovieOverlay.EXTRA_HEADER_INFO");
        Intrinsics.checkNotNull(bundle2);
        Intrinsics.checkNotNullExpressionValue(bundle2, "arguments!!.getBundle(EXTRA_HEADER_INFO)!!");
        // The header is added before the inherited options and the version picker after them,
        // which fixes their order of registration.
        addOption("TAG_HEADER", new ConsumedMovieOverlayStackItem(this, user, consumedMovie2, bundle2));
        super.setupOptions();
        addOption("TAG_MOVIE_VERSION", new MovieVersionItem());
    }

    @Override
    public Field2<List<Locale>> filterLocales(Field2<Locale> newSelectedLanguage) {
        Intrinsics.checkNotNullParameter(newSelectedLanguage, "newSelectedLanguage");
        Observable[] observableArr = new Observable[2];
        // Slot 0: locales from all of the user's movie consumptions.
        observableArr[0] = MovieConsumptions.allConsumptionsLocalesForMovies(getUser());
        ConsumedEntity consumedMovie2 = this.consumedMovie;
        if (consumedMovie2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consumedMovie");
            throw null;
        }
        Observable entity = consumedMovie2.entity(getUser());
        LoadState strategy = FlowStrategies.SYNC;
        Observable observable;
        // Slot 1: the movie's original locale. A non-movie entity or a missing locale becomes
        // NULL_STATE.
        if (entity == null || (observable = entity.then(strategy, new OriginalLocaleLookup())) == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            observable = ConstantValueState.NULL_STATE;
        }
        // Mapped to a list of zero or one locale, so both slots yield lists that can be flattened
        // together.
        observableArr[1] = observable.mapTo(SingleLocaleList.INSTANCE);
        CoreApplication coreApplication = CoreApplication.instance;
        if (coreApplication == null) {
            throw new MissingApplicationException(CoreApplication.class);
        }
        // Combines the app locales, the newly selected language and the flattened consumption
        // locales as a load state, and hands them to a LocalesCombiner bound to this overlay.
        return ParcelUtil.combineFields((List) CollectionsKt.listOf(new Field2[]{coreApplication.getLocales().asField(), newSelectedLanguage,
                FlowOpsKt.flatMap(kotlin.collections.ArraysKt.asList(observableArr), (Function1) IdentityLocales.INSTANCE).loadState()}), (Function1) new LocalesCombiner(this));
    }
}
