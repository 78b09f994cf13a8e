package app.entity.display;

import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.base.data.flow.UpdateStrategies;
import data.result.transform.FlowKt;
import app.entity.display2.EntityAttributes;

public final class ExploreBlockHandler extends EntityAttributes {

	@Override
	public Observable toViewModel(User user, Object value) {
		ExploreBlock exploreBlock = (ExploreBlock) value;
		// Emits a new action whenever any of the four flows changes. The type flow appears twice,
		// raw and mapped by TypeIdLambda, and array order fixes where each value arrives.
		return FlowKt.combineLatest(
				new Observable[]{
						exploreBlock.getEntityTypes(),
						exploreBlock.getExtra(),
						exploreBlock.getType(),
						exploreBlock.getType().map(TypeIdLambda.INSTANCE)
				},
				UpdateStrategies.ASYNC,
				new ExploreBlockActionFactory(false)
		);
	}
}
