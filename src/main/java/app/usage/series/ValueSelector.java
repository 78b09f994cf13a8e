/*
 * Maps an item to its runtime observable by running the owning ToggleSelector's mapper, reading
 * runtime from the resulting UsageSeries.Info and wrapping it with orDefaultFlow.
 */
package app.usage.series;

import app.view.binding.FlowOpsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueSelector extends Lambda implements Function1 {

    public ValueSelector(ToggleSelector owner) {
        super(1);
        this.owner = owner;
    }
    public final ToggleSelector owner;

    public Object invoke(Object it) {
        return FlowOpsKt.orDefaultFlow(((UsageSeries.Info)this.owner.mapper.invoke(it)).runtime);
    }
}
