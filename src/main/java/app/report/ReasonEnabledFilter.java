/*
 * Turns a ReportReason into an observable telling whether that reason applies to the stored
 * entity, by applying the reason's flagProvider to it.
 */
package app.report;

import app.entity.Entity;
import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReasonEnabledFilter extends Lambda<Observable<? extends Boolean>> implements Function1<ReportReason, Observable<? extends Boolean>> {
    public final Entity entity;

    public ReasonEnabledFilter(final Entity entity) {
        super(1);
        this.entity = entity;
    }

    @Override
    public final Observable<? extends Boolean> invoke(final ReportReason reportReason) {
        return (Observable<? extends Boolean>) reportReason.flagProvider.invoke(this.entity);
    }
}
