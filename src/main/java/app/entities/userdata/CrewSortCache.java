/*
 * Caches, per movie, an observable list of its crew sorted by CrewSorter, tied to the tag of the
 * user it was built for. The cache is a pair of that tag and the observable, stored in the movie's
 * attached-objects map under CACHE_KEY. sortedCrew builds the pair on first use and rebuilds it
 * whenever the stored tag differs from the current user's tag. sort wires the crew attribute
 * through WorkedOnNamesSelector, WorkRoleNameSelector and CrewSorter.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserKt;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.async.Observable;
import app.entity.Attribute;
import app.view.binding.FlowOpsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CrewSortCache {
    /**
     * Private identity object used as the map key, so no other key can equal it.
     */
    public static final Object CACHE_KEY = new Object();

    public static final Observable<List<WorkedOn_Aggregation>> sortedCrew(Movie movie, User user) {
        Pair pair;
        Intrinsics.checkNotNullParameter(movie, "$this$sortedCrew");
        Object obj = CACHE_KEY;
        // Locking on the map makes the lookup and the first insert atomic, so concurrent first
        // calls store a single pair.
        synchronized (movie.getAttachedObjects()) {
            Map<Object, Object> attachedObjects = movie.getAttachedObjects();
            Object cached = attachedObjects.get(obj);
            if (cached == null) {
                Pair pair2 = new Pair(UserKt.getTag(user), sort(movie, user));
                attachedObjects.put(obj, pair2);
                cached = pair2;
            }
            pair = (Pair) cached;
        }
        Object observable;
        // The cached sorting is only valid for the user it was computed for
        if (!Intrinsics.areEqual((String) pair.getFirst(), UserKt.getTag(user))) {
            // The sort is rebuilt for the new user and stored through movie.attach, outside the
            // lock. On a first call the pair already holds the current tag, so this branch is
            // skipped.
            observable = sort(movie, user);
            movie.attach(obj, new Pair(UserKt.getTag(user), observable));
        } else {
            observable = pair.getSecond();
        }
        return (Observable<List<WorkedOn_Aggregation>>) observable;
    }

    private static Object sort(Movie movie, User user) {
        Attribute<Set<WorkedOn_Aggregation>> crew = movie.getCrew();
        Intrinsics.checkNotNullParameter(crew, "$this$sort");
        // transformPair receives the crew attribute, the two key selectors and CrewSorter as the
        // step that orders the results.
        return FlowOpsKt.transformPair(crew, new WorkedOnNamesSelector(user), WorkRoleNameSelector.INSTANCE, CrewSorter.INSTANCE);
    }
}
