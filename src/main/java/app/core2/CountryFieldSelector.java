/*
 * Selector that, given a work context and a LocaleSettings, returns that settings object's
 * userCountry preference field. Both arguments are null-checked first, so a null argument throws
 * before the field is read.
 */
package app.core2;

import app.dataflow.Field2;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryFieldSelector extends Lambda<Field2<? extends String>> implements Function2<WorkContext, LocaleSettings, Field2<? extends String>> {
    public static final CountryFieldSelector INSTANCE = new CountryFieldSelector();

    public CountryFieldSelector() {
        super(2);
    }

    @Override
    public Field2<? extends String> invoke(WorkContext o, LocaleSettings o1) {
        WorkContext $this$$receiver = (WorkContext) o;
        LocaleSettings it = (LocaleSettings) o1;
        Intrinsics.checkNotNullParameter($this$$receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.userCountry;
    }
}
