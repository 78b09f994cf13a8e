/*
 * Shares, through DeepLinkRouter, whatever entity the observable holds when invoked, together with
 * the given text. The cast to Entity fails if the observable holds another type.
 */
package app.ui.explore;

import android.content.Context;

import app.data.async.Observable;
import app.entity.Entity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareTextHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final Context context;
    public final Observable entity;

    public ShareTextHandler(Context context, Observable observable) {
        super(1);
        this.context = context;
        this.entity = observable;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(String str) {
        DeepLinkRouter.shareEntity(DeepLinkRouter.instance, this.context, (Entity) this.entity.getCurrent(), str);
        return Unit.INSTANCE;
    }
}
