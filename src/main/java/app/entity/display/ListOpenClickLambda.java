/*
 * Click handler that opens the screen described by the parent's ListUserArgs, passing the user and
 * the aggregation's latest uid as arguments. It reads its user, aggregation and args from the
 * ListTypeSwitchLambda that created it.
 */
package app.entity.display;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.ui.theme.DesignApplication;
import app.ui.userlist.ListUserArgs;
import app.base2.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListOpenClickLambda extends Lambda<Unit> implements Function2<Context, View, Unit> {

	public final ListTypeSwitchLambda parent;

	public ListOpenClickLambda(ListTypeSwitchLambda parent) {
		super(2);
		this.parent = parent;
	}

	@Override
	public Unit invoke(Context c, View view) {
		Intrinsics.checkNotNullParameter(c, "c");
		ListTypeSwitchLambda parent = this.parent;
		ListUserArgs args = parent.actions.listStore;
		User user = parent.user;
		Entity list = parent.aggregation;
		DesignApplication navigator = DesignApplication.instance;
		// DesignApplication.instance must be set before a click arrives; if it is null, the click
		// throws MissingInstanceException and no navigation happens.
		if (navigator == null) {
			throw new BaseApplication.MissingInstanceException(DesignApplication.class);
		}
		// The screen class comes from the args object, so the caller's ListUserArgs decides which
		// screen opens.
		Class screenClass = args.screenClass;
		// mask 24: the last two arguments take their default values
		DesignApplication.startItemOn(navigator, c, screenClass, args.createArguments(user, list.getLatestUid()), 0, null, 24);
		return Unit.INSTANCE;
	}

}
