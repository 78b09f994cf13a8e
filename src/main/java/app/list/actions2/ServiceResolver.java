/*
 * A flat-map step that turns a default list type into the observable of its service, used by
 * VisibilityAction. A null type or a null getService result gives the shared null state, so the
 * next step never receives null.
 */
package app.list.actions2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ServiceResolver extends Lambda<Observable<? extends EveryfadService>> implements Function2<WorkContext, EveryfadServiceSupportedDefaultListType, Observable<? extends EveryfadService>> {
    public ServiceResolver() {
        super(2);
    }

    @Override
    public Observable<? extends EveryfadService> invoke(WorkContext receiver, EveryfadServiceSupportedDefaultListType type) {
        Observable<? extends EveryfadService> service = type != null ? type.getService() : null;
        return service != null ? service : ConstantValueState.NULL_STATE;
    }
}
