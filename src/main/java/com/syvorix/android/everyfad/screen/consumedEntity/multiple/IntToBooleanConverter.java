/*
 * Maps a colour int to whether ViewUtils counts it as light. The overlay uses the result to choose
 * the toolbar's colour scheme.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntToBooleanConverter extends Lambda<Boolean> implements Function1<Integer, Boolean> {
    public static final IntToBooleanConverter INSTANCE = new IntToBooleanConverter();

    public IntToBooleanConverter() {
        super(1);
    }

    @Override
    public Boolean invoke(Integer it) {
        return ViewUtils.isLightColor(it.intValue());
    }
}
