/*
 * Builds the rename action text from an optional list name. A null name gives the generic rename
 * label; otherwise the name is filled into the formatted rename label. The single INSTANCE holds
 * no state.
 */
package app.list.actions2;

import app.core.StringResources2;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenameActionLabel extends Lambda<String> implements Function2<WorkContext, String, String> {

        public final static RenameActionLabel INSTANCE = new RenameActionLabel();
        public RenameActionLabel() {
            super(2);
        }

        public final String invoke(WorkContext $receiver, String name) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            if (name == null)
                return ViewUtils.getString(StringResources2.everyfad_rename_list_action);
            else
                return ViewUtils.getString(StringResources2.everyfad_rename_list_x_action, name);
        }
    }
