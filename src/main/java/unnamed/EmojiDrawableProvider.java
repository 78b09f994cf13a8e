/*
 * Turns two loaded values, a Boolean g and a BigDecimal rating r, into an Image2. Mode 1 draws a
 * RatingDrawable for r when g is true, and the rating level's icon when g is false. Mode 0 uses
 * the level icon only when g is false. In both modes, a missing g or r falls back to the review
 * icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.math.BigDecimal;
import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import app.list.actions2.ReviewResources;
import app.review.ui.RatingDrawable;
import app.review.ui.RatingHistogram;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmojiDrawableProvider extends Lambda<Image2> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Image2> {

	public final int mode;

	public EmojiDrawableProvider(int i) {
		super(2);
		mode = i;
	}

	@Override
	public final Image2 invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
		Image2 image;
		Drawable drawable;
		switch (this.mode) {
			case 1: {
				Intrinsics.checkNotNullParameter(workContext, "$this$rawTransformSync");
				Intrinsics.checkNotNullParameter(list, "list");
				// Index 0 must hold a Boolean or null and index 1 a BigDecimal or null. A list
				// with fewer than two elements throws IndexOutOfBoundsException.
				Object g = ((Loaded) list.get(0)).value;

				BigDecimal r = (BigDecimal) ((Loaded) list.get(1)).value;

				if ((Boolean) g != null && r != null) {
					if ((Boolean) g) {
						RatingDrawable rd = new RatingDrawable(r);
						DrawableSource ds = new DrawableSource(rd);

						Intrinsics.checkNotNullParameter(ds, "source");
						image = new SourceImage(ds);

					} else {
						// fromRating maps r to a RatingLevel, and that level's icon becomes the
						// image.
						RatingHistogram.RatingLevel level = RatingHistogram.RatingLevel.Companion.fromRating(r);
						Drawable icon = level.getIcon();
						DrawableSource ds = new DrawableSource(icon);

						Intrinsics.checkNotNullParameter(ds, "source");
						image = new SourceImage(ds);
					}
				} else {
					// Fallback used whenever either loaded value is null. It is wrapped through
					// asImage rather than through SourceImage directly.
					drawable = ReviewResources.reviewIcon;
					Intrinsics.checkNotNullExpressionValue(drawable, "RATE_REVIEW");

					image = (new DrawableSource(drawable)).asImage();
				}
				return image;
			}
			case 0: {
				Intrinsics.checkNotNullParameter(workContext, "$this$rawTransformSync");
				Intrinsics.checkNotNullParameter(list, "list");
				Object g = ((Loaded) list.get(0)).value;

				BigDecimal r = (BigDecimal) ((Loaded) list.get(1)).value;
				// Example: g true with r present still gets the review icon here, whereas mode 1
				// would draw a RatingDrawable for the same input.
				if ((Boolean) g != null && r != null && !(Boolean) g) {
					RatingHistogram.RatingLevel level = RatingHistogram.RatingLevel.Companion.fromRating(r);
					drawable = level.getIcon();
				} else {
					drawable = ReviewResources.reviewIcon;
				}
				Intrinsics.checkNotNullExpressionValue(drawable, "when {\n\t\t\t\tg == null || \u2026ing(r).emojiDrawable\n\t\t\t}");

				image = (new DrawableSource(drawable)).asImage();
				return image;
			}
			default: {
				throw null;
			}
		}
	}
}
