/*
 * Opens its URL with the owner factory's context when the view is clicked. If
 * BrowserLaunchException is thrown, it shows a no-browser toast instead of letting the exception
 * propagate.
 */
package app.ui.card;

import android.view.View;

import app.ui.util.BrowserLaunchException;
import app.util.ViewUtils;

public final class UrlClickListener implements View.OnClickListener {
	
	public final LinkClickListenerFactory owner;
	
	public final String url;
	
	public UrlClickListener(LinkClickListenerFactory factory, String s) {
		this.owner = factory;
		this.url = s;
	}
	
	@Override
	public final void onClick(View view) {
		try {
			ViewUtils.openUrl(owner.context, this.url);
		} catch (BrowserLaunchException e) {
			e.showNoBrowserToast(owner.context);
		}
	}
}
