/*
 * Opens the document that a tapped dialog list item stands for. The tapped position picks a name
 * from urlNames, and that name is looked up in urlMap to get the address.
 */
package app.info;

import android.content.Context;
import android.content.DialogInterface;

import app.ui.util.BrowserLaunchException;
import app.util.ViewUtils;

import java.util.Map;

public final class TermsLinkClickListener implements DialogInterface.OnClickListener {
	public final String[] urlNames;
	public final Map<String, String> urlMap;
	public final android.content.Context context;
	
	public TermsLinkClickListener(String[] urlNames, Map<String, String> urlMap, android.content.Context context) {
		this.urlNames = urlNames;
		this.urlMap = urlMap;
		this.context = context;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which must be a valid index into urlNames, and its name must be a key in urlMap;
		// otherwise the click throws.
		String url = urlMap.get(urlNames[which]);
		if(url == null)
			throw new NullPointerException();
		try {
			ViewUtils.openUrl(context, url);
		} catch (BrowserLaunchException e) {
			// When no browser can open the address, a toast is shown instead of letting the
			// exception escape.
			e.showNoBrowserToast(context);
		}
	}
}
