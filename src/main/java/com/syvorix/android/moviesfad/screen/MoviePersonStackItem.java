/*
 * Person screen whose list is an explore feed of movies tied to that person. The
 * account-and-entity stream from the base class is combined with the shared explore parameters,
 * and each combined value becomes a new feed view model, refreshed before it reaches the flow. The
 * list adapter is an ExploreBlockLoader built with the screen's context and selection manager.
 */
package com.syvorix.android.moviesfad.screen;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.everyfad.screen.personScreen.PersonStackItem;
import com.syvorix.android.femaentities.entities.Person;

import app.account.UserAccount;
import app.entity.ReadOnlyEntity;
import app.resources.SelectionManager;
import app.ui.explore.ExploreBlockLoader;
import app.explore.ExploreFeed;
import app.explore.ExploreParams;
import app.explore.ExploreFeedViewModel;
import app.ui.list.LoadingAdapter;
import app.ui.stack2.StackManager;
import app.dataflow.Field2;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.flow.source.MultiSourceFlow;
import data.result.transform.FlowKt;

import kotlin.Pair;

public final class MoviePersonStackItem extends PersonStackItem {

    public MoviePersonStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
    }

    @Override public LoadingAdapter createAdapter(RecyclerView recyclerView, SelectionManager selectionManager) {
        return new ExploreBlockLoader(getContext(), selectionManager);
    }

    @Override public Field2<ExploreFeedViewModel> getSpacing() {
        // The lambda reads values by position in this array: index 0 is accountAndEntity and index
        // 1 is the params flow, so the order here must match the casts below.
        return ((MultiSourceFlow) FlowKt.combineAttributes(new Observable[]{accountAndEntity, ExploreParams.paramsFlow},
                                        FlowStrategies.ASYNC,
                                        (receiver, list) -> {
                                            Object first = list.get(0).value;
                                            ExploreParams exploreParams = (ExploreParams) list.get(1).value;
                                            // The first value must be a Pair of UserAccount and
                                            // Person; any other content throws ClassCastException.
                                            Pair<?, ?> uAC = (Pair<?, ?>) first;
                                            UserAccount account = (UserAccount) uAC.getFirst();
                                            ReadOnlyEntity person = (Person) uAC.getSecond();
                                            // Rebuilt on every emission of either input; a params
                                            // change for the same person still produces a new
                                            // MOVIE_PERSON feed keyed by the person's uid,
                                            // refreshed before it is returned.
                                            ExploreFeedViewModel ret = new ExploreFeedViewModel(account,
                                                                                        new ExploreFeed(ExploreFeed.ExploreType.MOVIE_PERSON, person.getUid()),
                                                                                        exploreParams);
                                            ret.refresh(getContext(), 5);
                                            return ret;
                                        })).toFlow();
    }
}
