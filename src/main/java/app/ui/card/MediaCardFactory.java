/*
 * Creates pooled cards: flags 14 sets bits 2, 4 and 8, so the 0, 0.0f and null arguments become
 * defaultWidth, a 1.5 ratio and the application's model.
 */
package app.ui.card;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaCardFactory extends Lambda<CardViews> implements Function1<Context, CardViews> {
	public static final MediaCardFactory INSTANCE = new MediaCardFactory();

	public MediaCardFactory() {
		super(1);
	}

	@Override
	public final CardViews invoke(Context context) {
		Intrinsics.checkNotNullParameter(context, "it");
		return new CardViews(context, 0, 0.0f, null, 14);
	}
}
