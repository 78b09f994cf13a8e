/*
 * Base for flows that first load a ConsumptionCreator for a user and an item, then turn it into a
 * ConsumptionAction. startFlow chains the loader's result into the subclass's buildStep, so every
 * step a subclass builds receives a creator that has already loaded.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import org.jetbrains.annotations.NotNull;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;

public abstract class ConsumptionFlow<CE extends ConsumedEntity, E> extends FlowBase<CE, E> {
	/**
	 * Stored with its wildcards removed by an unchecked double cast. Calls to it are unaffected,
	 * because the function only produces values.
	 */
	public final Function2<User, E, Observable<ConsumptionDialogs.ConsumptionCreator<CE>>> infoProvider;
	
	public ConsumptionFlow(@NotNull Function2<? super User, ? super E, ? extends Observable<? extends ConsumptionDialogs.ConsumptionCreator<CE>>> getInfo) {
		super();
		infoProvider = (Function2<User, E, Observable<ConsumptionDialogs.ConsumptionCreator<CE>>>) (Function2) getInfo;
	}
	
	@NotNull
	@Override
	public Observable<ConsumptionAction<CE>> startFlow(@NotNull User user, @NotNull E entity) {
		// flatMap waits for the creator observable and passes each value it yields to buildStep.
		// The action observable therefore follows the creator's loading.
		return ((Observable) infoProvider.invoke(user, entity)).flatMap((Function2<WorkContext, ConsumptionDialogs.ConsumptionCreator<CE>, Observable<? extends ConsumptionAction<CE>>>) (receiver, info) -> {
			return buildStep(entity, info);
		});
	}
	
	/**
	 * Builds the action for one entity from its loaded creator. Subclasses choose what UI the
	 * action opens.
	 */
	@NotNull
	public abstract Observable<ConsumptionAction<CE>> buildStep(@NotNull E entity, @NotNull ConsumptionDialogs.ConsumptionCreator<CE> info);
}
