/*
 * Selector that returns localesFlow, the user's stored locales followed by the device defaults,
 * after null-checking both arguments. Each change of that flow schedules a LocaleSaver, so this is
 * the list that gets persisted and compared.
 */
package app.core2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocaleListFlowSelector extends Lambda<Observable<? extends List<? extends String>>> implements Function2<WorkContext, LocaleSettings, Observable<? extends List<? extends String>>> {
    public static final LocaleListFlowSelector INSTANCE = new LocaleListFlowSelector();

    public LocaleListFlowSelector() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends String>> invoke(WorkContext o, LocaleSettings o1) {
        WorkContext $this$$receiver = (WorkContext) o;
        LocaleSettings it = (LocaleSettings) o1;
        Intrinsics.checkNotNullParameter($this$$receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.localesFlow;
    }
}
