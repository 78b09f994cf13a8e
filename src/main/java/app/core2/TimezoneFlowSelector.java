/*
 * Selector that returns defaultTimezoneFlow, the current timezone paired with its zone id as given
 * by the Timezone companion, after null-checking both arguments. It ignores the user's stored
 * timezone; the merged value that includes that choice is timezoneFlow.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.Timezone;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.ZoneId;

public final class TimezoneFlowSelector extends Lambda<Observable<? extends Pair<? extends Timezone, ? extends ZoneId>>> implements Function2<WorkContext, LocaleSettings, Observable<? extends Pair<? extends Timezone, ? extends ZoneId>>> {
    public static final TimezoneFlowSelector INSTANCE = new TimezoneFlowSelector();

    public TimezoneFlowSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Pair<? extends Timezone, ? extends ZoneId>> invoke(WorkContext o, LocaleSettings o1) {
        WorkContext $this$$receiver = (WorkContext) o;
        LocaleSettings it = (LocaleSettings) o1;
        Intrinsics.checkNotNullParameter($this$$receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.defaultTimezoneFlow;
    }
}
