/*
 * Binds one tagged item to a card by passing the value that FlowKt.attributeOfValue extracts to
 * setConsumedEntity. ConsumptionView hands this binder to RecyclingViewBinder along with its card
 * factory.
 */
package app.ui.consumption;

import app.core2.TaggedData;
import app.ui.consumption2.ConsumptionView2;
import data.result.transform.FlowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the entity shown by a {@link ConsumptionView2}.
 */
public final class ConsumedEntityBinder extends Lambda implements Function2 {

	/**
	 * A single shared instance is enough because invoke keeps no state.
	 */
	public static final ConsumedEntityBinder INSTANCE = new ConsumedEntityBinder();

	public ConsumedEntityBinder() {
		super(2);
	}

	@Override public Object invoke(Object view, Object item) {
		final ConsumptionView2 v = (ConsumptionView2) view;
		final TaggedData ce = (TaggedData) item;
		v.setConsumedEntity(FlowKt.attributeOfValue(ce));
		// The binder works only by side effect, so it returns Unit to meet the Function2 contract.
		return Unit.INSTANCE;
	}
}
