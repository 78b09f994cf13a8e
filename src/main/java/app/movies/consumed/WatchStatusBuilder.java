/*
 * Builds a movie's action set inside a work context. The user's consumptions of the movie give an
 * observable watch count, which feeds the watched row's value, its label and its aggregation
 * count. The watched row, a personal note item and the movie's share link are each paired with a
 * count in a map. aggregateListCounts then combines that map with a ListActionCreator that uses
 * the default list types for both of its type arguments. The resulting WatchStatus is refreshed
 * once before it is returned.
 */
package app.movies.consumed;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.base2.BaseApplication;
import app.core.DrawableIds;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entities.userdata.MovieConsumptions;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import app.list.actions2.ListActionCreator;
import app.list.actions2.ListAggregationBuilder;
import app.list.actions2.ListRowModel;
import app.list.actions2.PersonalNoteListItem;
import app.list.actions2.PersonalNoteOpener;
import app.menu.icons.ClickHandler;
import app.movie.watch.WatchPreferences;
import app.ui.datetime2.NoOpActionHandler;
import app.ui.explore.DeepLinkRouter;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Task body that builds a movie's action set: its watched row (a tap follows the watch preference,
 * a long press opens the movie's viewings) and its list actions.
 */
public final class WatchStatusBuilder extends Lambda<WatchStatus> implements Function1<WorkContext, WatchStatus> {
    public final User user;
    public final Movie movie;

    public WatchStatusBuilder(User user, Movie movie) {
        super(1);
        this.user = user;
        this.movie = movie;
    }

    @Override
    public WatchStatus invoke(WorkContext $receiver) {
        // The count is the size of the consumption list, so a movie with no recorded viewings
        // counts 0 and gets the label WatchedLabelMapper gives for 0.
        Observable<Long> watchCount = MovieConsumptions.consumptionsForMovie(user, movie).mapSafe((context, consumed) -> (long) consumed.size());
        // watchCount is used twice: here as the row's own value, and in the map below as its
        // aggregation count. The note item and share link get fixed counts of 1 and 10 * 1000 =
        // 10000.
        ListRowModel watched = new ListRowModel(FlowKt.attributeOfValue(Boolean.TRUE), watchCount,
                watchCount.mapSafe((context, count) -> WatchedLabelMapper.INSTANCE.invoke(count.intValue())),
                FlowKt.attributeOfValue(WatchStatus.markAsWatchedLabel),
                FlowKt.attributeOfValue(new SourceImage(new DrawableSource(BaseApplication.get().getResources(), DrawableIds.entity_consume_action_24dp))),
                WatchPreferences.INSTANCE.getConsumedMovies(user, movie).mapSafe((context, action) -> ClickHandler.Companion.create((c, v) -> {
                    // Each click runs the action the watch preference currently holds, with an
                    // empty list, false and NoOpActionHandler.
                    action.performAction(c, v, EmptyList.INSTANCE, false, NoOpActionHandler.INSTANCE);
                    return Unit.INSTANCE;
                })),
                ConstantValueState.NULL,
                FlowKt.attributeOfValue(ClickHandler.Companion.create(new MovieOverlayAction(movie, user))), null);
        // The share item of the movie goes with its watched row, as a collection's does with its list actions; so does its
        // personal note's action (add or edit the note, on the note's screen).
        WatchStatus actions = new WatchStatus(ListAggregationBuilder.aggregateListCounts(user, movie, MapsKt.mapOf(new kotlin.Pair<>(watched, watchCount),
                new kotlin.Pair<>(new PersonalNoteListItem(user, movie.getPersonalNote(user), FlowKt.attributeOfValue(ClickHandler.Companion.create(new PersonalNoteOpener(user, movie))), null), FlowKt.attributeOfValue(1L)),
                new kotlin.Pair<>(DeepLinkRouter.instance.getLinkFor(movie), FlowKt.attributeOfValue(10 * 1000L))),
                new ListActionCreator(movie, WatchStatus.defaultListTypes, WatchStatus.defaultListTypes)), null);
        // The set is refreshed here, inside the work context, before the caller receives it.
        actions.refreshAll();
        return actions;
    }
}
