/*
 * Validates a name typed for an explore block and, when it passes, queues ExploreBlockSaveTask on
 * a background executor. The input is trimmed and compared with the store's current block name. A
 * new, non-empty name is checked against the 255-character limit, and a failure shows a short
 * toast and returns false. Returning true means the save task was queued.
 */
package app.list.actions;

import android.content.Context;
import android.widget.Toast;

import com.syvorix.android.femaentities.entities.User;

import app.core.StringResources2;
import app.explore.ExploreViewModel;
import app.ui.util.TaskRunner;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListNameValidator extends Lambda<Boolean> implements Function1<String, Boolean> {

	public final Context context;
	public final User user;
	public final ExploreViewModel listStore;
	public ListNameValidator(Context context, User user, ExploreViewModel listStore) {
		super(1);
		this.context = context;
		this.user = user;
		this.listStore = listStore;
	}

	@Override
	public final Boolean invoke(String listName) {
        Context context = this.context;
        User user = this.user;
        ExploreViewModel listStore = this.listStore;
        String finalName = null;
        String name = kotlin.text.StringsKt.trim(listName).toString();
        // An empty or unchanged name is passed on as null and skips validation
        if (name == null || name.length() != 0 && !Intrinsics.areEqual(name, (String) listStore.blockName.getValue())) {
            finalName = name;
        }

        boolean allValid = true;
        if (finalName != null) {
            String trimmed = kotlin.text.StringsKt.trim(finalName).toString();

            // The limit is 255 characters after the second StringsKt.trim pass. The same number is
            // shown in the message, so both must change together.
            if (trimmed.length() > 255) {
                allValid = false;
                Toast t = Toast.makeText(context,
                        context.getString(StringResources2.everyfad_list_name_cannot_be_longer_than_x, 255), Toast.LENGTH_SHORT);
                t.show();
            } else if (!(trimmed.length() > 0)) {
                allValid = false;
                Toast t = Toast.makeText(context, StringResources2.everyfad_add_list_list_name_cannot_be_empty, Toast.LENGTH_SHORT);
                t.show();
            }
        }

        if (allValid) {
            // The task runs even when finalName is null, so an empty or unchanged name still
            // queues a save with a null name and returns true.
            TaskRunner.runOnExecutor(new ExploreBlockSaveTask(user, finalName, listStore));
            return true;
        } else {
            return false;
        }
	}
}
