/*
 * Sorts posts by their vote counts. Each chain is represented by an entity of the Post type, and
 * grouped pairs are ordered by comparing the upvote and downvote counts read from each pair's
 * entity. VoteCountSelector.UPVOTES and DOWNVOTES supply the two counts, and VoteHoldersCombiner
 * sorts the collection with NullableLongComparator over them.
 */
package app.filter.rating;

import app.data.async.Observable;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.filter.display.EntityChain;
import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;
import kotlin.Pair;

import java.util.Collection;
import java.util.List;

public final class PostControversialSorter extends Sorter2 {

	@Override
	public <E extends Entity> Observable<Entity> sort(User $this$sort, EntityChain<? extends E> entities) {
		// Only an entity of the Post type can represent a chain here.
		return FlowKt.attributeOfValue(entities.findByType(Post.Companion));
	}

	@Override
	public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(User $this$groupEntities, Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
		// A pair whose entity is not a Post gets no vote attribute from either selector.
		return (Observable) FlowOpsKt.transformPair(entities, VoteCountSelector.UPVOTES, VoteCountSelector.DOWNVOTES, VoteHoldersCombiner.INSTANCE);
	}


	public static final class Factory implements app.filter.rating.Sorter2.Factory {

		@Override
		public app.filter.rating.Sorter2 create(boolean ascending, Object data) throws Sorter2.UnknownSorterException {
			// Like the add-time factory, this one takes no stored data and rejects any that is
			// given.
			if (data != null)
				throw new UnknownSorterException();
			return new PostControversialSorter(ascending);
		}
	}

	public PostControversialSorter(boolean ascending) {
		super("post_controversial", "f55b70f4-26e1-11e8-9d5a-GWhiMVGeINpqaFJgHBwz0r8u", ascending);
	}
}
