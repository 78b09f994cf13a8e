/*
 * Sorts a collection of grouped pairs with a NullableLongComparator built from two key selectors;
 * PostControversialSorter passes the upvote and downvote readers as those selectors.
 */
package app.filter.rating;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class VoteHoldersCombiner extends Lambda implements Function4 {

	public static final VoteHoldersCombiner INSTANCE = new VoteHoldersCombiner();

	@Override
	public Object invoke(Object receiver, Object coll, Object upHolder, Object downHolder) {
		// The receiver argument is not used. Only the collection and the two selectors matter, and
		// sortedWith returns a new sorted list.
		Collection collection = (Collection) coll;
		Function1 up = (Function1) upHolder;
		Function1 down = (Function1) downHolder;
		return CollectionsKt.sortedWith(collection, new NullableLongComparator<>(up, down));
	}

	public VoteHoldersCombiner() {
		super(4);
	}
}
