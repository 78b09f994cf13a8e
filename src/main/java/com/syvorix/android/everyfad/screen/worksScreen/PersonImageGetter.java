/*
 * Defines a stateless two-argument function that takes a user-tagged person and returns that
 * person's best profile image; it serves as the hero image source in WorksStackItem.
 */
package com.syvorix.android.everyfad.screen.worksScreen;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.Person;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonImageGetter extends Lambda implements Function2 {
	public static final PersonImageGetter INSTANCE = new PersonImageGetter();
	
	public PersonImageGetter() {
		super(2);
	}
	
	@Override
	public Object invoke(final Object receiver, final Object data) {
		final TaggedData it = (TaggedData) data;
		// The first argument is ignored. The cast to Person throws ClassCastException if the
		// tagged data holds another type.
		return ((Person) it.data).getBestProfileImage();
	}
}
