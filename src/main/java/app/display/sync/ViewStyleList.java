package app.display.sync;

import java.util.List;

public final class ViewStyleList {
    public static final ViewStyleList none = null;
    /**
     * Order decides matching in DisplayInfoHolder.selectStyle: row, vertical grid, then horizontal
     * grid.
     */
    public static final List<StyleOption> styles = kotlin.collections.CollectionsKt.listOf(new StyleOption[]{ListRowStyle.INSTANCE, VerticalGridStyle.INSTANCE, HorizontalGridStyle.INSTANCE});
}
