/*
 * Defines a stateless two-argument function that gives a tagged person's name as resolved for the
 * user stored in the same TaggedData.
 */
package com.syvorix.android.everyfad.screen.worksScreen;

import com.syvorix.android.femaentities.entities.Person;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonNameGetter extends Lambda implements Function2 {
	public static final PersonNameGetter INSTANCE = new PersonNameGetter();
	
	public PersonNameGetter() {
		super(2);
	}
	
	@Override
	public Object invoke(final Object receiver, final Object data) {
		final TaggedData it = (TaggedData) data;
		// The name comes from the tag's user rather than a fixed account, so the title follows
		// whoever tagged the person.
		return ((Person) it.data).name(it.user);
	}
}
