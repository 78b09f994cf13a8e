/*
 * Default styleGetter for UserListView: turns a StyleOption into a RowStyle by calling
 * withSelected(false), so list rows get the style's non-selected variant.
 */
package app.ui.userlist;

import app.display.sync.RowStyle;
import app.display.sync.StyleOption;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StyleFromStateMapper extends Lambda<RowStyle> implements Function1<StyleOption, RowStyle> {
    public static final StyleFromStateMapper instance = new StyleFromStateMapper();

    @Override // kotlin.jvm.functions.Function1
    public RowStyle invoke(StyleOption styleOption) {
        Intrinsics.checkNotNullParameter(styleOption, "it");
        return styleOption.withSelected(false);
    }

    public StyleFromStateMapper() {
        super(1);
    }
}
