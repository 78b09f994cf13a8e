/*
 * Keeps a tagged value's user tag but replaces its data with the result of CollectValuesToSet.
 * RemoveItemVisibility then checks the emptiness of that collection.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import app.core2.TaggedData;
import app.ui.datetime2.CollectValuesToSet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemValueMapper extends Lambda implements Function2 {
    public static final ItemValueMapper INSTANCE = new ItemValueMapper();

    public ItemValueMapper() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        TaggedData it = (TaggedData) value;
        CollectValuesToSet mapper = CollectValuesToSet.INSTANCE;
        return it.withData(mapper.invoke(it.data));
    }
}
