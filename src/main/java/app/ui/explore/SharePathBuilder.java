/*
 * Builds a path string from two loaded string values in a list, using element 0 as the leading
 * part and element 1 as the trailing part.
 */
package app.ui.explore;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SharePathBuilder extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, String> {
    public SharePathBuilder() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public String invoke(WorkContext receiver, List<? extends Loaded<? extends Object>> list) {
        Object obj = ((Loaded) CommonHelpers.checkedGet(receiver, "$this$rawTransform", list, "list", 0)).value;
        // Example: "movies" and "a/b" give "movies/a_b". Replacing the slashes keeps the second
        // value as one path segment. A list shorter than two elements throws
        // IndexOutOfBoundsException here.
        String obj2 = (String) list.get(1).value;
        // Joins the first value and the second one (slashes replaced by underscores) with a slash
        return CommonHelpers.newBuilderWithPair((String) obj, "/").append(StringsKt.replace(obj2, "/", "_", false)).toString();
    }
}
