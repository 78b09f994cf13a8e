/*
 * Singleton one-argument function that creates a fresh EntitySlotView for the given context.
 * ConsumedListView pairs it with SlotBinder to make its slot view type.
 */
package app.ui.card;

import android.content.Context;

import app.explore.EntitySlotView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextViewFactory extends Lambda<EntitySlotView> implements Function1<Context, EntitySlotView> {

    public static final ContextViewFactory INSTANCE = new ContextViewFactory();

    public ContextViewFactory() {
        super(1);
    }

    @Override
    public EntitySlotView invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new EntitySlotView(it);
    }
}
