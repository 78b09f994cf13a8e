/*
 * Stateless two-argument function, shared through INSTANCE, that maps a tagged TvNetwork to an
 * observable image by passing its data to ImageAttributes.getBestLogo. TvNetworkStackItem flatMaps
 * its entity stream through it to build the image stream.
 */
package com.syvorix.android.everyfad.screen.tvNetwork;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.TvNetwork;

import app.core2.TaggedData;
import app.entities.userdata.ImageAttributes;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageGetter extends Lambda<Observable<? extends Image>>
		implements Function2<WorkContext, TaggedData<? extends TvNetwork>, Observable<? extends Image>> {

	public static final ImageGetter INSTANCE = new ImageGetter();

	public ImageGetter() {
		// Arity 2 for the Kotlin Lambda base matches Function2.
		super(2);
	}

	@Override
	public Observable<? extends Image> invoke(WorkContext $receiver, TaggedData<? extends TvNetwork> it) {
		return ImageAttributes.getBestLogo(it.data);
	}

}
