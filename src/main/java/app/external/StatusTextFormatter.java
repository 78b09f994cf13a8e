package app.external;

import app.account.StringResources;
import app.data.async.WorkContext;
import app.extensions.ViewUtils;

public final class StatusTextFormatter extends p3.u.c.k implements p3.u.b.p<WorkContext, String, CharSequence> {

	public static final StatusTextFormatter INSTANCE = new StatusTextFormatter();

	public StatusTextFormatter() {
		super(2);
	}

	@Override
	public Object invoke(Object o, Object o1) {
		WorkContext receiver = (WorkContext) o;
		String it = (String) o1;
		p3.u.c.j.e(receiver, "$receiver");
		// Null stays null so no status line is built from a missing value; other text is wrapped
		// in the status template.
		return it == null ? null : ViewUtils.formatText(StringResources.users_external_accounts_status, it);
	}
}
