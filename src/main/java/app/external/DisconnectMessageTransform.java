/*
 * Combines the two loaded values from the disconnect dialog into its question text, inserting the
 * account type's name first and the account's name second into the message template.
 */
package app.external;

import app.account.StringResources;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import app.util.CommonHelpers;
import java.util.List;

public final class DisconnectMessageTransform extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function2<WorkContext, List<? extends Loaded<? extends Object>>, String> {

	public DisconnectMessageTransform() {
		super(2);
	}

	@Override
	public String invoke(WorkContext o, List<? extends Loaded<? extends Object>> o1) {
		WorkContext receiver = (WorkContext) o;
		List list = (List) o1;
		Object typeNameObj = ((Loaded) CommonHelpers.getItemAt(receiver, "$this$rawTransform", list, "list", 0)).value;
		// Index 1 must hold the account name; a list with fewer than two entries makes this get
		// throw.
		String accountName = (String) ((Loaded) list.get(1)).value;
		String typeName = (String) typeNameObj;
		return ViewUtils.getString(StringResources.users_external_accounts_disconnection_question_message,
				typeName,
				accountName);
	}
}
