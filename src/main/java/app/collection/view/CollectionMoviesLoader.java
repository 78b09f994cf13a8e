/*
 * Maps a user-tagged collection to an observable of its movies, tagged with the same user. The
 * present-or-near-future list comes first and the distant-future list follows. ListConcatenator
 * joins them under the inactive load strategy, and UserMovieListMapper reattaches the user to the
 * joined list.
 */
package app.collection.view;

import app.core2.TaggedData;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entities.userdata.DistantFutureKt;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import data.result.transform.FlowKt;
import data.result.transform.ListConcatenator;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionMoviesLoader extends Lambda
        implements Function2 {
    /**
     * Shared instance; it holds no fields, so one object serves every collection.
     */
    public static final CollectionMoviesLoader instance = new CollectionMoviesLoader();

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext context = (WorkContext) receiver;
        TaggedData taggedCollection = (TaggedData) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(taggedCollection, "<name for destructuring parameter 0>");
        User user = taggedCollection.user;
        Collection collection = (Collection) taggedCollection.data;
        Observable<List<Movie>> presentItems = DistantFutureKt.getPresentOrNearFutureItems(collection);
        Observable<List<Movie>> distantItems = DistantFutureKt.getDistantFutureItems(collection);
        // Both item observables must be non-null, or these checks throw.
        Intrinsics.checkParameterIsNotNull(presentItems, "$this$plus");
        Intrinsics.checkParameterIsNotNull(distantItems, "elements");
        // Example: present [A, B] and distant [C] become [A, B, C], tagged with the collection's
        // user.
        LoadState strategy = LoadState.inactive;
        // both lists are concatenated, then tagged with the user
        return FlowKt.combineAttributes(new Observable[]{presentItems, distantItems}, strategy, new ListConcatenator()).mapTo(new UserMovieListMapper(user));
    }

    public CollectionMoviesLoader() {
        super(2);
    }
}
