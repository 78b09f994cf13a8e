package com.syvorix.android.everyfad.screen.worksScreen;

import app.util.ViewUtils;
import app.base.entities.feature.Strings;
import app.data.async.WorkContext;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WorksTitleFormatter extends Lambda<String> implements Function2<WorkContext, String, String> {
	public static final WorksTitleFormatter INSTANCE = new WorksTitleFormatter();
	
	public WorksTitleFormatter() {
		super(2);
	}
	
	@Override
	public Object invoke(final Object receiver, final Object name) {
		// Puts the name into the everyfad_works_of_x string. The argument must be a String or the
		// cast throws.
		return ViewUtils.getString(Strings.everyfad_works_of_x, (String) name);
	}
}
