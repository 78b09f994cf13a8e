/*
 * A no-argument action that shares, through DeepLinkRouter, whatever entity the observable
 * currently holds, with null as the extra text. The entity is read at call time, so it reflects
 * the latest value rather than the value at construction.
 */
package app.ui.explore;

import android.content.Context;

import app.data.async.Observable;
import app.entity.Entity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareActionRunner extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;
    public final Observable entity;

    public ShareActionRunner(Context context, Observable observable) {
        super(0);
        this.context = context;
        this.entity = observable;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        DeepLinkRouter.shareEntity(DeepLinkRouter.instance, this.context, (Entity) this.entity.getCurrent(), null);
        return Unit.INSTANCE;
    }
}
