/*
 * Makes a click listener for a URL, or null when the URL is null; each listener is a new
 * UrlClickListener holding this factory and the URL.
 */
package app.ui.card;

import android.content.Context;
import android.view.View;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LinkClickListenerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, String, View.OnClickListener> {
	
	/**
	 * Kept for the created listeners, which receive this factory.
	 */
	public final Context context;
	
	public LinkClickListenerFactory(Context context) {
		super(2);
		this.context = context;
	}
	
	@Override
	public View.OnClickListener invoke(WorkContext workContext, String url) {
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		// A null URL gives a null listener instead of one with nothing to act on.
		return url != null ? new UrlClickListener(this, url) : null;
	}
	
}
