/*
 * Selector that returns userLocales, the stored list of the user's chosen locale tags, after
 * null-checking the context and the settings. Writing through the returned field changes the same
 * object that LocaleSettings exposes as localesOverride.
 */
package app.core2;

import app.dataflow.Field2;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocaleFieldSelector extends Lambda<Field2<? extends List<? extends String>>> implements Function2<WorkContext, LocaleSettings, Field2<? extends List<? extends String>>> {
    public static final LocaleFieldSelector INSTANCE = new LocaleFieldSelector();

    public LocaleFieldSelector() {
        super(2);
    }

    @Override
    public Field2<? extends List<? extends String>> invoke(WorkContext o, LocaleSettings o1) {
        WorkContext $this$$receiver = (WorkContext) o;
        LocaleSettings it = (LocaleSettings) o1;
        Intrinsics.checkNotNullParameter($this$$receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.userLocales;
    }
}
