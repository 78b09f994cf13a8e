/*
 * Maps a nullable flag to an icon image: true gives the done drawable, false gives the remove
 * drawable, and null gives no image at all. The ImageView is kept only to reach its Resources when
 * loading the drawable.
 */
package app.movie.detail;

import android.widget.ImageView;
import fema.moviesfad.R;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckIconProvider extends Lambda<Image2> implements Function2<WorkContext, Boolean, Image2> {

	public final ImageView view;

	@Override
	public Image2 invoke(WorkContext $receiver, Boolean it) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		if (it == null) {
			return null;
		}
		DrawableSource source = it ? new DrawableSource(view.getResources(), R.drawable.ic_done_black_24dp)
				: new DrawableSource(view.getResources(), R.drawable.ic_remove_black_24dp);
		return CommonHelpers.imageOf(source, "source", source);
	}

	public CheckIconProvider(ImageView view) {
		super(2);
		this.view = view;
	}
}
