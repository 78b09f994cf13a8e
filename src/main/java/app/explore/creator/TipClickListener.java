/*
 * Click listener that runs the tip's onClick action; the context argument is not stored.
 */
package app.explore.creator;

import android.content.Context;
import android.view.View;

public final class TipClickListener implements View.OnClickListener {

	public final Tip tip;
	public TipClickListener(Tip _tip, Context context) {
		this.tip = _tip;
	}

	@Override
	public final void onClick(View _v) {
		this.tip.onClick.invoke();
	}
}
