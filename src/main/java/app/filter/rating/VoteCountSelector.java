/*
 * Reads one vote count from a grouped pair's entity for the controversial sort: kind 0 selects
 * upvotes and kind 1 selects downvotes. The shared instances UPVOTES and DOWNVOTES are the only
 * ones the shown code creates.
 */
package app.filter.rating;

import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;
import app.entity.Attribute;
import app.entity.Entity;
import com.syvorix.android.femaentities.entities.Post;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VoteCountSelector extends Lambda implements Function1 {

	public static final VoteCountSelector UPVOTES = new VoteCountSelector(0);
	public static final VoteCountSelector DOWNVOTES = new VoteCountSelector(1);

	public final int kind;

	@Override
	public final Object invoke(Object obj) {
		Attribute votes;
		if (this.kind == 0) {
			Pair it = (Pair) obj;
			Entity first = (Entity) it.getFirst();
			// An entity that is not a Post, or a null entity, yields a null attribute instead of
			// failing the cast.
			Post post = (Post) (first instanceof Post ? first : null);
			votes = post != null ? post.getUpvotes() : null;
		} else if (this.kind == 1) {
			Pair it2 = (Pair) obj;
			Entity first2 = (Entity) it2.getFirst();
			Post post2 = (Post) (first2 instanceof Post ? first2 : null);
			votes = post2 != null ? post2.getDownvotes() : null;
		} else {
			throw null;
		}
		return FlowOpsKt.orDefaultFlow(votes);
	}

	public VoteCountSelector(int kind) {
		super(1);
		this.kind = kind;
	}

}
