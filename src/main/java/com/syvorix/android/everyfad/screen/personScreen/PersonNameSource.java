/*
 * Maps a user-tagged person to an observable of its name by asking the person for its name given
 * that user. PersonStackItem flat-maps its entity flow through the single INSTANCE to get the
 * title stream.
 */
package com.syvorix.android.everyfad.screen.personScreen;

import com.syvorix.android.femaentities.entities.Person;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonNameSource extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends String>> {

	public static final PersonNameSource INSTANCE = new PersonNameSource();

	public PersonNameSource() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(WorkContext $receiver, TaggedData<? extends Person> it) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(it, "it");
		return it.data.name(it.user);
	}
}
