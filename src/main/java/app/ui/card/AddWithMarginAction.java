/*
 * A one-argument function that adds a given view to a parent ViewGroup with 8 dp left and right
 * margins, converting dp through the owning row; TitleBadgeRow builds one with its own layout
 * params and calls it on its badge text view.
 */
package app.ui.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddWithMarginAction extends Lambda<Unit> implements Function1<View, Unit> {
	
	public final ViewGroup parent;
	public final ViewGroup.LayoutParams layoutParams;
	public final TitleBadgeRow owner;
	
	public AddWithMarginAction(ViewGroup parent, ViewGroup.LayoutParams layoutParams, TitleBadgeRow row) {
		super(1);
		this.parent = parent;
		this.layoutParams = layoutParams;
		this.owner = row;
	}
	
	@Override
	public Unit invoke(View view) {
		Intrinsics.checkParameterIsNotNull(view, "it");
		
		ViewGroup parent = this.parent;
		// The params must be LinearLayout.LayoutParams or the cast below fails, and the margins
		// are written into this shared params object itself, so the caller's copy is changed as
		// well.
		ViewGroup.LayoutParams params = this.layoutParams;
		((LinearLayout.LayoutParams) params).setMargins(ViewUtils.dpToPx(this.owner, 8), 0, ViewUtils.dpToPx(this.owner, 8), 0);
		parent.addView(view, params);
		return Unit.INSTANCE;
	}
}
