/*
 * Maps a packed ARGB color to whether ViewUtils considers it light. DateTimePickerView uses the
 * result to pick its ThemedColorScheme. A null Integer fails on unboxing.
 */
package app.calendar.view;

import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntBooleanMapper extends Lambda<Boolean> implements Function1<Integer, Boolean> {
    public static final IntBooleanMapper INSTANCE = new IntBooleanMapper();

    public IntBooleanMapper() {
        super(1);
    }

    @Override
    public Boolean invoke(Integer it) {
        return ViewUtils.isLightColor(it.intValue());
    }
}
