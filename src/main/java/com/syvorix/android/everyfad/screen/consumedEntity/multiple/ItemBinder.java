/*
 * Binds an entity row by setting the user-tagged consumed entity as the state value of the
 * ConsumptionView's controller. It runs again each time the recycler binds the view to a new row.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.core2.TaggedData;
import app.ui.consumption2.ConsumptionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemBinder extends Lambda<Unit> implements Function2<ConsumptionView, TaggedData<? extends ConsumedEntity>, Unit> {
    public static final ItemBinder INSTANCE = new ItemBinder();

    public ItemBinder() {
        super(2);
    }

    @Override
    public Unit invoke(ConsumptionView view, TaggedData<? extends ConsumedEntity> item) {
        view.getController().state.setValue((TaggedData) item);
        return Unit.INSTANCE;
    }
}
