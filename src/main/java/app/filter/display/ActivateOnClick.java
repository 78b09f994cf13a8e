/*
 * Click listener that sets the given field to true on every click; clicking an already true field
 * leaves it unchanged rather than toggling it.
 */
package app.filter.display;

import android.view.View;

import app.dataflow.MutableField;

public final class ActivateOnClick implements View.OnClickListener {
	public final MutableField isActive;

	public ActivateOnClick(MutableField mutableField) {
		isActive = mutableField;
	}

	public final void onClick(View view) {
		isActive.setValue(Boolean.TRUE);
	}
}
