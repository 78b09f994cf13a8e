package app.ui.card;

import android.view.View;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.account.AccountManager;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;
import app.ui.explore.BaseApplication;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the parent company to the click of its row: the open action that an item of the company
 * has for the active user (its screen). No parent gives no listener.
 */
public final class ParentCompanyOpener extends Lambda<Observable<? extends View.OnClickListener>> implements Function2<WorkContext, ProductionCompany, Observable<? extends View.OnClickListener>> {

	public static final ParentCompanyOpener instance = new ParentCompanyOpener();

	public ParentCompanyOpener() {
		super(2);
	}

	@Override
	public Observable<? extends View.OnClickListener> invoke(WorkContext p1, ProductionCompany parent) {
		if (parent == null) {
			return ConstantValueState.NULL_STATE;
		}
		return AccountManager.getInstance().data.activeUser
				.<ClickHandler>flatMap((context, account) -> BaseApplication.instance.getPropertyModel().getActions(account.user, parent))
				.mapSafe((context, handler) -> handler.createClickListener(true));
	}
}
