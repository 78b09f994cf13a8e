package app.display.sync;

import java.util.List;

public final class ViewStyleList {
    public static final ViewStyleList none = null;
    /** The same (static-only) holder under the name the style pager reads it by. */
    public static final ViewStyleList INSTANCE = none;
    /**
     * Order decides matching in DisplayInfoHolder.selectStyle: row, vertical grid, then horizontal
     * grid.
     */
    public static final List<StyleOption> styles = kotlin.collections.CollectionsKt.listOf(new StyleOption[]{ListRowStyle.INSTANCE, VerticalGridStyle.INSTANCE, HorizontalGridStyle.INSTANCE});
}
