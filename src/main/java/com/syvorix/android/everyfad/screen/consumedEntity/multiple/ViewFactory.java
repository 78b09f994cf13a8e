/*
 * Creates a new ConsumptionView for each entity row of the overlay's list, using the given
 * context. ItemBinder then fills it.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import android.content.Context;

import app.ui.consumption2.ConsumptionView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewFactory extends Lambda<ConsumptionView> implements Function1<Context, ConsumptionView> {
    public static final ViewFactory INSTANCE = new ViewFactory();

    public ViewFactory() {
        super(1);
    }

    @Override
    public ConsumptionView invoke(Context c) {
        return new ConsumptionView(c);
    }
}
