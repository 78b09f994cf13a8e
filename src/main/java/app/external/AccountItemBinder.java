/*
 * Binds one action to a list row. The pair's first value is used as a string resource id for the
 * row's text, and a click listener is built from this binder and the pair.
 */
package app.external;

import android.widget.TextView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountItemBinder extends Lambda<Unit> implements Function2<TextView, Pair<? extends Integer, ? extends Function0<? extends Unit>>, Unit>{
	
	public final AccountListViewFactory listViewFactory;
	
	public AccountItemBinder(AccountListViewFactory accountListViewFactory){
		// Arity 2 matches the Function2 interface.
		super(2);
		listViewFactory = accountListViewFactory;
	}
	
	@Override
	public Unit invoke(TextView textView, Pair<? extends Integer, ? extends Function0<? extends Unit>> action){
		
		textView.setText(action.getFirst().intValue());
		textView.setOnClickListener(new ActionClickListener(this, action));
		return Unit.INSTANCE;
	}
	
}
