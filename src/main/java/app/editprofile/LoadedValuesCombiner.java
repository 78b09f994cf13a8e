/*
 * Builds the screen data for editing user info from three loaded results, pairing them with the
 * UserAccount given to the constructor. The list must hold at least three entries in a fixed
 * order: index 0 and index 1 carry Boolean values and index 2 carries a LoadedValues.
 */
package app.editprofile;

import com.syvorix.android.cloud.screen.editUserInfo.EditUserInfoStackItem;

import app.account.UserAccount;
import app.data.async.Loaded;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LoadedValuesCombiner extends Lambda<EditUserInfoStackItem.Data> implements Function2<WorkContext, List<? extends Loaded<?>>, EditUserInfoStackItem.Data> {
    public final UserAccount account;

    @Override
    public EditUserInfoStackItem.Data invoke(WorkContext workContext, List<? extends Loaded<?>> list) {

        Intrinsics.checkNotNullParameter(workContext, "$this$rawTransform");

        // A list with fewer than three entries throws, and values of the wrong type fail at the
        // casts below.
        Object canChangeUsername = list.get(0).value;
        Object canChangeEmail = list.get(1).value;
        LoadedValues loadedValues = (LoadedValues) list.get(2).value;
        return new EditUserInfoStackItem.Data(account, (Boolean) canChangeUsername, (Boolean) canChangeEmail, loadedValues);
    }

    public LoadedValuesCombiner(UserAccount account) {
        // The arity of 2 matches invoke's two parameters.
        super(2);
        this.account = account;
    }
}
