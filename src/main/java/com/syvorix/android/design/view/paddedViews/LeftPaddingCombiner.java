/*
 * Combines a start padding, a drawer width and a boolean flag, in that list order, into a left
 * padding. When the flag is true, the drawer width is returned alone. Otherwise start padding is
 * added, so 16 and 240 give 256.
 */
package com.syvorix.android.design.view.paddedViews;

import app.dataflow.Field2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LeftPaddingCombiner extends Lambda<Integer> implements Function1<List<? extends Field2<? extends Object>>, Integer> {

    public LeftPaddingCombiner() {
        super(1);
    }

    @Override
    public Integer invoke(List<? extends Field2<? extends Object>> list) {
        Object startPadding = ((Field2) list.get(0)).peek();
        Object drawerSafeArea = ((Field2) list.get(1)).peek();
        Boolean isLeft = (Boolean) ((Field2) list.get(2)).peek();
        Integer drawerSafeArea2 = (Integer) drawerSafeArea;
        int startPadding2 = ((Number) startPadding).intValue();
        return !isLeft.booleanValue() ? Integer.valueOf(drawerSafeArea2.intValue() + startPadding2) : drawerSafeArea2;
    }

}
