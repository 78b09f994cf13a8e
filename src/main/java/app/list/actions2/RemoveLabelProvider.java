/*
 * Builds the label for a remove action from an optional list name. With no name it returns the
 * plain everyfad_remove string; otherwise it returns everyfad_remove_from_list_x formatted with
 * the name. The single stateless INSTANCE can be shared.
 */
package app.list.actions2;

import app.util.ViewUtils;
import app.core.StringResources2;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveLabelProvider extends Lambda<String> implements Function2<WorkContext, String, String> {
    public static final RemoveLabelProvider INSTANCE = new RemoveLabelProvider();

    public RemoveLabelProvider() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public String invoke(WorkContext workContext, String listName) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // Only null selects the plain label; an empty name still takes the formatted branch.
        return listName == null ? ViewUtils.getString(StringResources2.everyfad_remove) : ViewUtils.getString(StringResources2.everyfad_remove_from_list_x, listName);
    }
}
