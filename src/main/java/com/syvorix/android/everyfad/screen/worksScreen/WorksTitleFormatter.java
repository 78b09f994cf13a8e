/*
 * Formats a person's name into the localized "works of" title string used in WorksStackItem's
 * toolbar.
 */
package com.syvorix.android.everyfad.screen.worksScreen;

import app.util.ViewUtils;
import app.core.StringResources2;
import app.data.async.WorkContext;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WorksTitleFormatter extends Lambda implements Function2 {
	public static final WorksTitleFormatter INSTANCE = new WorksTitleFormatter();
	
	public WorksTitleFormatter() {
		super(2);
	}
	
	@Override
	public Object invoke(final Object receiver, final Object name) {
		// The first argument is ignored. The name must be a String, or the cast throws
		// ClassCastException.
		return ViewUtils.getString(StringResources2.everyfad_works_of_x, (String) name);
	}
}
