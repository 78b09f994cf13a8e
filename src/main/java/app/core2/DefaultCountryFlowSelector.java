/*
 * Selector that returns defaultCountryFlow, the retryable task that resolves a country from the
 * device locales, after null-checking the context and the settings. LocaleSettings uses this same
 * flow as the second input of countryFlow.
 */
package app.core2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultCountryFlowSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, LocaleSettings, Observable<? extends String>> {
    public static final DefaultCountryFlowSelector INSTANCE = new DefaultCountryFlowSelector();

    public DefaultCountryFlowSelector() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext o, LocaleSettings o1) {
        WorkContext $this$$receiver = (WorkContext) o;
        LocaleSettings it = (LocaleSettings) o1;
        Intrinsics.checkNotNullParameter($this$$receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.defaultCountryFlow;
    }
}
