package unnamed;

import app.usage.series.ToggleSelector;
import app.usage.series.UsageSeries;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * data must be a ToggleSelector whose mapper returns a UsageSeries.Info.
 */
public final class ResultFieldMapper extends Lambda implements Function1 {
    public final Object data;
    // selects which of the merged behaviours runs
    public final int variant;

    public ResultFieldMapper(int variant, Object data) {
        super(1);
        this.variant = variant;
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
            case 1:
                // Variants 0 and 1 behave the same and return only the count field.
                return ((UsageSeries.Info) ((ToggleSelector) this.data).mapper.invoke(obj)).count;
            default:
                throw null;
        }
    }
}
