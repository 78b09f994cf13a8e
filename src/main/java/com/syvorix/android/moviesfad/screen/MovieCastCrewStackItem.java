/*
 * Shows a movie's cast and crew: onInitialize turns the movie uid in the arguments into a movie
 * stream tagged with the active account, and the other pieces hang off that one stream. The cast
 * list, the crew set, the toolbar title and the hero image are each derived from it by flatMap, so
 * they follow changes to the movie source or the account. Callers build the opening arguments
 * through ArgumentsFactory, which stores the uid under EXTRA_MOVIE_UID for initFromArguments to
 * read back. Two small selector functions route the tagged movie to the cast and crew selectors.
 */
package com.syvorix.android.moviesfad.screen;

import android.os.Bundle;
import android.view.View;

import com.syvorix.android.everyfad.screen.AbstractCastCrewStackItem;
import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.core2.TaggedData;
import app.account.AccountManager;
import app.account.UserAccount;
import app.data.async.MutableObservable;
import app.core.Flags;
import app.screen.entityselect.BundleProvider;
import app.lib.common.screen.entity.MovieImageMapper;
import app.screen.entityselect.MovieNameMapper;
import app.lib.common.selector.movie.MovieCastSelector;
import app.movies.stats.MovieCrewSelector;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.image.transform.BlurTransformation;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;

import app.util.ViewUtils;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieCastCrewStackItem extends AbstractCastCrewStackItem {

    public static final ArgumentsFactory ARGUMENTS_FACTORY = new ArgumentsFactory();
    /** The same factory under the name callers use (MovieCastCrewStackItem.Companion.buildBundle(uid)). */
    public static final ArgumentsFactory Companion = ARGUMENTS_FACTORY;
    /**
     * Key shared by createArgumentsBundle and initFromArguments; both must use it, or the screen
     * opens with no movie source set.
     */
    public static final String EXTRA_MOVIE_UID = "com.syvorix.android.moviesfad.screen.MovieCastCrewStackItem.EXTRA_MOVIE_UID";

    /** The movie shown, tagged with the active account; set by onInitialize. */
    public final MutableObservable movie = (MutableObservable) getContentState();

    /**
     * Declared after movie because field initializers run in order; swapped, flatMap would be
     * called on a null field. Each movie value goes through ActedInSelector to its cast list,
     * keeping the account tag.
     */
    public final Retryable<TaggedData<List<ActedIn_Aggregation>>> actedIn = movie.flatMap(ActedInSelector.INSTANCE);

    /**
     * Same chain as actedIn, but through WorkedOnSelector to the crew, which arrives as a set
     * rather than a list.
     */
    public final Retryable<TaggedData<Set<WorkedOn_Aggregation>>> workedOn = movie.flatMap(WorkedOnSelector.INSTANCE);

    public MovieCastCrewStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
    }


    /**
     * Delegates to initFromArguments; arguments without the uid leave movie's source unchanged.
     */
    @Override public void onInitialize(Bundle arguments) {
        initFromArguments(movie, arguments);
    }

    @Override public ToolbarStatusHolder doCreateToolbarView() {
        ToolbarStatusHolder toolbar = super.doCreateToolbarView();
        ToolbarContainer wrappedView = toolbar.getWrappedView();
        // The title follows the movie: MovieNameMapper maps each movie value to its name, and that
        // flow drives the title text.
        wrappedView.getToolbar().titleText.bindTo(movie.flatMap(MovieNameMapper.INSTANCE).toFlow());
        return toolbar;
    }

    @Override public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        WrappedViewLayout<? extends MatrixImageView> heroView = super.createHeroView();
        View wrappedView = heroView.getWrappedView();
        // Throws NullPointerException if the base hero layout has no wrapped view; the cast below
        // also requires it to be a MatrixImageView.
        Objects.requireNonNull(wrappedView);
        MatrixImageView imageView = (MatrixImageView) wrappedView;
        Retryable image = movie.flatMap(MovieImageMapper.INSTANCE);
        // With the flag on, the transformation is a one-value attribute holding a
        // BlurTransformation; with it off, ConstantValueState.EMPTY is passed instead.
        boolean blurEnabled = Flags.enabled;
        Observable transformation;
        if (blurEnabled) {
            BlurTransformation wrapper;
            if (blurEnabled) {
                BaseApplication application = BaseApplication.get();
                BlurTransformation blur = new BlurTransformation(application, 15, 2, 0.0F, 8);
                wrapper = blur;
            } else {
                wrapper = null;
            }
            transformation = FlowKt.attributeOfValue(wrapper);
        } else {
            transformation = ConstantValueState.EMPTY;
        }
        // Binds the movie image stream and the chosen transformation to the view, then sets the
        // view's size to the hero dimension.
        ViewUtils.bindHeroImage(imageView, image, transformation);
        imageView.size.setValue(Dimens.HERO);
        return heroView;
    }

    /**
     * Each call builds a fresh hero view with its own bindings by running createHeroView again.
     */
    @Override public View newPrimaryView() {
        return createHeroView();
    }

    @Override public View newSecondaryView() {
        return doCreateToolbarView();
    }

    /**
     * Points the movie stream at the movie of the arguments' EXTRA_MOVIE_UID, tagged with the
     * active account (it follows account changes).
     */
    public static void initFromArguments(MutableObservable<TaggedData<Movie>> movie, Bundle arguments) {
        // Missing arguments or a missing uid return quietly, so the movie stream keeps whatever
        // source it had.
        if (arguments == null || arguments.getString(EXTRA_MOVIE_UID) == null) {
            return;
        }
        // The movie is looked up once here and captured by the lambda below, so later account
        // switches pair the new user with this same Movie instance.
        final Movie m = (Movie) Movie.Companion.getInstance(arguments.getString(EXTRA_MOVIE_UID));
        AccountManager accountManager = AccountManager.instance;
        // The active account is needed to tag the movie, so a missing AccountManager fails fast
        // with NotInitializedException.
        if (accountManager == null) {
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        }
        // Replaces movie's source with the active-user stream mapped to TaggedData(user, movie),
        // so each account switch emits a newly tagged value.
        movie.setSource(accountManager.data.activeUser.mapTo((WorkContext w, UserAccount account) -> new TaggedData<>(account.user, m)));
    }

    /** The arguments that open the cast and crew of the movie with this uid. */
    public static Bundle createArgumentsBundle(ArgumentsFactory factory, String movieUid) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MOVIE_UID, movieUid);
        return args;
    }

    public static final class ArgumentsFactory implements BundleProvider {
        @Override public Bundle buildBundle(String movieUid) {
            return createArgumentsBundle(this, movieUid);
        }
    }
}

/**
 * A function object of arity two, hence super(2); it ignores the WorkContext and passes the tagged
 * movie's data to MovieCastSelector through flatMapData, so the result stays tagged.
 */
final class ActedInSelector extends Lambda<Observable<? extends TaggedData<? extends List<? extends ActedIn_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends TaggedData<? extends List<? extends ActedIn_Aggregation>>>> {
    public ActedInSelector(){super(2);}

    public static final ActedInSelector INSTANCE = new ActedInSelector();

    @Override public Observable<? extends TaggedData<? extends List<? extends ActedIn_Aggregation>>> invoke(WorkContext receiver, TaggedData<? extends Movie> it) {
        return it.flatMapData(MovieCastSelector.INSTANCE);
    }


}

/**
 * Crew counterpart of ActedInSelector with the same shape; MovieCrewSelector yields a set of
 * WorkedOn aggregations instead of a list.
 */
final class WorkedOnSelector extends Lambda<Observable<? extends TaggedData<? extends Set<? extends WorkedOn_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends TaggedData<? extends Set<? extends WorkedOn_Aggregation>>>> {
    public WorkedOnSelector(){super(2);}

    public static final WorkedOnSelector INSTANCE = new WorkedOnSelector();

    @Override public Observable<? extends TaggedData<? extends Set<? extends WorkedOn_Aggregation>>> invoke(WorkContext receiver, TaggedData<? extends Movie> it) {
        return it.flatMapData(MovieCrewSelector.INSTANCE);
    }


}
