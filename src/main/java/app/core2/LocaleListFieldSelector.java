/*
 * Selector that returns localeListFlow, the retryable task holding the device's default locale
 * tags rather than the user's stored list, after null-checking both arguments. The merged
 * user-plus-device list is localesFlow, which LocaleListFlowSelector returns.
 */
package app.core2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocaleListFieldSelector extends Lambda<Observable<? extends List<? extends String>>> implements Function2<WorkContext, LocaleSettings, Observable<? extends List<? extends String>>> {
    public static final LocaleListFieldSelector INSTANCE = new LocaleListFieldSelector();

    public LocaleListFieldSelector() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends String>> invoke(WorkContext o, LocaleSettings o1) {
        WorkContext $this$$receiver = (WorkContext) o;
        LocaleSettings it = (LocaleSettings) o1;
        Intrinsics.checkNotNullParameter($this$$receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.localeListFlow;
    }
}
