package app.core2;

import com.syvorix.android.femaentities.entities.Timezone;

import app.data.async.Observable;
import app.data.async.WorkContext;
import p3.Pair;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import s3.a.a.r;

/**
 * Task that supplies the device's current timezone as a flow of the zone pair.
 */
public final class CurrentTimezoneGetter extends Lambda implements Function1<WorkContext, Observable<? extends Pair<? extends Timezone, ? extends r>>> {
    public static final CurrentTimezoneGetter INSTANCE = new CurrentTimezoneGetter();

    public CurrentTimezoneGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object $this$createTask) {
        Intrinsics.e($this$createTask, "$receiver");
        // The entity library must be initialised before any Timezone lookup.
        EntityLibrary.INSTANCE.ensureInitialized();
        return Timezone.Companion.getCurrentTimezone();
    }
}
