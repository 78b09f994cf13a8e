/*
 * Builds the label for a block-list action from two loaded values: the list aggregation at index 0
 * and the block list name at index 1. With no aggregation, it offers to add the item to the block
 * list. Otherwise it offers removal, naming the list when its name is known and falling back to a
 * generic removal text when it is not.
 */
package app.list.actions2;

import java.util.List;

import app.core.StringResources2;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BlockListLabel extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, String> {

        public BlockListLabel() {
            super(2);
        }

        public final String invoke(WorkContext $this$rawTransform, List<? extends Loaded<? extends Object>> list) {
            // The list must hold at least two entries. Each entry is unwrapped from its Loaded
            // holder and cast to the type expected at its position.
            ListUser_Aggregation aggregation = (ListUser_Aggregation) ((Loaded) CommonHelpers.getItemAt(
                    $this$rawTransform, "$this$rawTransform", list, "list", 0)).value;
            String blockListName = (String) ((Loaded) list.get(1)).value;
            if (aggregation == null) {
                return ViewUtils.getString(StringResources2.everyfad_explore_block_list_add);
            }
            if (blockListName != null) {
                return ViewUtils.getString(StringResources2.everyfad_remove_x_from_lists,
                        blockListName);
            }
            return ViewUtils.getString(StringResources2.everyfad_remove_from_lists);
        }
    }
