/*
 * Turns a five-argument Kotlin function into a ConsumptionAction. The action receives a context,
 * an optional view, the chosen perks, an options-flow flag and a completion callback, and it
 * reports its outcome through that callback as a FlowResult. The nested factory is the one place
 * in these files that builds actions. Flows call it with a lambda that opens their UI.
 */
package app.consumption.creator;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import java.util.Collection;

public interface ConsumptionAction<CE extends ConsumedEntity> {
	/**
	 * Shared factory singleton, so callers such as DateConsumptionFlow can write
	 * `ConsumptionAction.actionFactory.create(...)`.
	 */
	static final ConsumptionActionFactory actionFactory = ConsumptionActionFactory.instance;
	
	void performAction(@NotNull Context context, View view, @NotNull Collection<? extends ConsumptionCreatorItem<? super CE>> perks, boolean isOptionsFlow, @NotNull Function1<? super FlowResult, Unit> onFlowFinishes);
	
	final class ConsumptionActionFactory {
		public static final ConsumptionActionFactory instance = new ConsumptionActionFactory();
		
		/**
		 * Returns an anonymous action that keeps `f` and does nothing until performAction is
		 * called.
		 */
		@NotNull
		public final <CE extends ConsumedEntity> ConsumptionAction<CE> create(@NotNull Function5<? super Context, ? super View, ? super Collection<? extends ConsumptionCreatorItem<? super CE>>, ? super Boolean, ? super Function1<? super FlowResult, Unit>, Unit> f) {
			return new ConsumptionAction<CE>() {
				@Override
				public void performAction(@NotNull Context context, View view, @NotNull Collection<? extends ConsumptionCreatorItem<? super CE>> perks, boolean isOptionsFlow, @NotNull Function1<? super FlowResult, Unit> onFlowFinishes) {
					// Forwards all five arguments unchanged, in their declared order. The boolean
					// is boxed on the way in.
					f.invoke(context, view, perks, isOptionsFlow, onFlowFinishes);
				}
			};
		}
	}
}
