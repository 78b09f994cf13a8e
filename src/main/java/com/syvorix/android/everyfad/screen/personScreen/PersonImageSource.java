/*
 * Supplies image observables for a user-tagged person, each constant wrapping its own strategy as
 * a plain function. IMAGES asks ImageAttributes for a preferred image among the backdrop, still,
 * profile, poster and logo types, then derives the result with FlowStrategies.SYNC and a
 * PreferredImageResolver for the same user. PROFILE_IMAGE simply returns the person's best profile
 * image. PersonStackItem flat-maps its entity flow through both constants and merges the results
 * into one image stream.
 */
package com.syvorix.android.everyfad.screen.personScreen;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ImageType;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.core2.TaggedData;
import app.entities.userdata.ImageAttributes;
import app.ui.home.adapter.PreferredImageResolver;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonImageSource extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Image>> {

	/**
	 * Holds the actual work; invoke only forwards to it, so each constant differs just in the
	 * function it was given.
	 */
	private final Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Image>> impl;

	public PersonImageSource(Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Image>> impl) {
		super(2);
		this.impl = impl;
	}

	@Override
	public final Observable<? extends Image> invoke(WorkContext w, TaggedData<? extends Person> person) {
		return impl.invoke(w, person);
	}

	public static final PersonImageSource IMAGES = new PersonImageSource(new Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Image>>() {
		@Override
		public Observable<? extends Image> invoke(WorkContext w, TaggedData<? extends Person> person) {
			Intrinsics.checkNotNullParameter(w, "$receiver");
			Intrinsics.checkNotNullParameter(person, "<name for destructuring parameter 0>");
			final User user = person.user;
			final Person p = person.data;
			final Observable images = ImageAttributes.getPreferredImage(user, p,
					ImageType.StaticImageType.BACKDROP.getEntity(),
					ImageType.StaticImageType.STILL.getEntity(),
					ImageType.StaticImageType.PROFILE.getEntity(),
					ImageType.StaticImageType.POSTER.getEntity(),
					ImageType.StaticImageType.LOGO.getEntity()
			);
			// The resolver gets the user the request was tagged with, the same one used to pick
			// the candidate images.
			return FlowKt.derive(images, FlowStrategies.SYNC, new PreferredImageResolver(user));
		}
	});

	public static final PersonImageSource PROFILE_IMAGE = new PersonImageSource(new Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Image>>() {
		@Override
		public Observable<? extends Image> invoke(WorkContext w, TaggedData<? extends Person> person) {
			Intrinsics.checkNotNullParameter(w, "$receiver");
			Intrinsics.checkNotNullParameter(person, "it");
			// Only the person is read here; the user tag is ignored.
			return person.data.getBestProfileImage();
		}
	});
}
