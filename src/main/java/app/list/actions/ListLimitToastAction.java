/*
 * Shows a short toast saying the list item limit has been reached, with 10000 formatted into the
 * message. Invoke returns Unit so the action fits a no-argument Kotlin function.
 */
package app.list.actions;

import android.content.Context;
import android.widget.Toast;

import app.core.StringResources2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListLimitToastAction extends Lambda<Unit> implements Function0<Unit> {
	public final Context context;

	public ListLimitToastAction(Context context) {
		super(0);
		this.context = context;
	}

	@Override
	public Unit invoke() {
		Toast.makeText(this.context, (CharSequence) (this.context.getString(StringResources2.everyfad_add_item_to_list_list_items_limit_reached, 10000)), 0).show();
		return Unit.INSTANCE;
	}
}
