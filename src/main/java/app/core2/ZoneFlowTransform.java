/*
 * Turns the user's stored timezone into an observable of that timezone paired with its zone id.
 * LocaleSettings uses it to derive the user side of timezoneFlow.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.Timezone;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.ZoneId;

public final class ZoneFlowTransform extends Lambda<Observable<? extends Pair<? extends Timezone, ? extends ZoneId>>> implements Function2<WorkContext, Timezone, Observable<? extends Pair<? extends Timezone, ? extends ZoneId>>> {
    @Override
    public Observable<? extends Pair<? extends Timezone, ? extends ZoneId>> invoke(WorkContext $this$then, Timezone it) {
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        Observable observable;

        // A null timezone and a null result from withZoneIdOrNull both end at NULL_STATE below, so
        // the caller always receives an observable and never null.
        if (it != null) {
            observable = ((Timezone) it).withZoneIdOrNull();
            if (observable != null) {
                return observable;
            }
        }

        ConstantValueState.Companion companion = ConstantValueState.Companion;
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }

    public ZoneFlowTransform() {
        super(2);
    }
}
