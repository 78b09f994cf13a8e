/*
 * Builds the click actions for an explore block by combining its entity types, extra data, type
 * and the type's id into one asynchronous flow, which ExploreBlockActionFactory turns into the
 * action.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.FlowStrategies;
import data.result.transform.FlowKt;
import app.entity.display2.EntityAttributes;

public final class ExploreBlockHandler extends EntityAttributes {

	@Override
	public Observable getActions(User user, Object value) {
		// The value must be an ExploreBlock; any other type fails the cast.
		ExploreBlock exploreBlock = (ExploreBlock) value;
		return FlowKt.combineAttributes(
				new Observable[]{
						exploreBlock.getEntityTypes(),
						exploreBlock.getExtra(),
						exploreBlock.getType(),
						exploreBlock.getType().flatMap(ExploreBlockTypeIdLambda.INSTANCE)
				},
				FlowStrategies.ASYNC,
				new ExploreBlockActionFactory(false)
		);
	}
}
