/*
 * Builds a list view of actions from (string resource, action) pairs. It makes a RecyclerView with
 * a vertical linear layout and an adapter over those pairs. The adapter keys items with
 * ItemHashKeyMapper, creates rows with CreateTextViewFactory and binds them with
 * AccountItemBinder.
 */
package app.external;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import app.dataflow.operators.ParcelUtil;
import app.recycler.fields.FieldRecyclerAdapter;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountListViewFactory extends Lambda<View> implements Function1<List<? extends Pair<? extends Integer, ? extends Function0<? extends Unit>>>, View>{
	
	public final Context context;
	
	public final AlertDialog dialog;
	
	public AccountListViewFactory(Context context, AlertDialog dialog){
		super(1);
		this.context = context;
		this.dialog = dialog;
	}
	
	@Override
	public View invoke(List<? extends Pair<? extends Integer, ? extends Function0<? extends Unit>>> list){
		RecyclerView recyclerView = new RecyclerView(this.context);
		recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
		// A new view, adapter and binder are built on every call; nothing is cached between calls.
		recyclerView.setAdapter(FieldRecyclerAdapter.create(ParcelUtil.findOrCreateField(list), ItemHashKeyMapper.INSTANCE, CreateTextViewFactory.INSTANCE, new AccountItemBinder(this)));
		return recyclerView;
	}

}
