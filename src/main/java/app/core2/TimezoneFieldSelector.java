/*
 * Selector that returns userTimezone, the stored timezone mapped from its uid, after null-checking
 * the context and the settings. The same object is exposed as timezoneOverride, so a write through
 * either name reaches the same preference.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.Timezone;

import app.dataflow.Field2;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimezoneFieldSelector extends Lambda<Field2<? extends Timezone>> implements Function2<WorkContext, LocaleSettings, Field2<? extends Timezone>> {
    public static final TimezoneFieldSelector INSTANCE = new TimezoneFieldSelector();

    public TimezoneFieldSelector() {
        super(2);
    }

    @Override
    public Field2<? extends Timezone> invoke(WorkContext o, LocaleSettings o1) {
        WorkContext $this$$receiver = (WorkContext) o;
        LocaleSettings it = (LocaleSettings) o1;
        Intrinsics.checkNotNullParameter($this$$receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.userTimezone;
    }
}
