package app.core2;

import com.syvorix.android.femaentities.entities.Timezone;

import app.data.async.Observable;
import app.data.async.WorkContext;
import p3.Pair;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import s3.a.a.r;

/**
 * Returns defaultTimezoneFlow, the device timezone only. This is not the combined timezoneFlow
 * that includes the stored user timezone.
 */
public final class TimezoneFlowSelector extends Lambda implements Function2<WorkContext, LocaleSettings, Observable<? extends Pair<? extends Timezone, ? extends r>>> {
    public static final TimezoneFlowSelector INSTANCE = new TimezoneFlowSelector();

    public TimezoneFlowSelector() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        WorkContext $this$$receiver = (WorkContext) o;
        LocaleSettings it = (LocaleSettings) o1;
        Intrinsics.e($this$$receiver, "$receiver");
        Intrinsics.e(it, "it");
        return it.defaultTimezoneFlow;
    }
}
