/*
 * Task body that yields an observable of the current timezone paired with its zone id, as given by
 * the Timezone companion. LocaleSettings wraps it in a task and flattens the returned observable
 * into defaultTimezoneFlow.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.Timezone;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.ZoneId;

public final class CurrentTimezoneGetter extends Lambda<Observable<? extends Pair<? extends Timezone, ? extends ZoneId>>> implements Function1<WorkContext, Observable<? extends Pair<? extends Timezone, ? extends ZoneId>>> {
    public static final CurrentTimezoneGetter INSTANCE = new CurrentTimezoneGetter();

    public CurrentTimezoneGetter() {
        super(1);
    }

    @Override
    public Observable<? extends Pair<? extends Timezone, ? extends ZoneId>> invoke(WorkContext $this$createTask) {
        Intrinsics.checkNotNullParameter($this$createTask, "$receiver");
        // The entity configuration is initialized on every call, before the Timezone companion is
        // queried.
        EntityConfig.initialize();
        return Timezone.Companion.getCurrentTimezone();
    }
}
