/*
 * Turns a loaded image and its image list into a click listener. The list's index 0 holds the
 * image and index 1 the full list; the factory passes itself to the listener, which reaches the
 * owning adapter and navigator through its fields.
 */
package app.ui.card;

import android.view.View;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.ui.widget.StackLayout;
import app.util.CommonHelpers;

import com.syvorix.android.femaentities.entities.Image;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageClickHandlerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, View.OnClickListener> {

	public final MediaStackLayout.ImageStackAdapter owner;
	public final StackLayout navigator;

	public ImageClickHandlerFactory(MediaStackLayout.ImageStackAdapter owner, StackLayout navigator) {
		super(2);
		this.owner = owner;
		this.navigator = navigator;
	}

	@Override
	public View.OnClickListener invoke(WorkContext $receiver, List<? extends Loaded<? extends Object>> list) {
		Object item = ((Loaded) CommonHelpers.getItemAt($receiver, "$this$rawTransform", list, "list", 0)).value;
		List images = (List) list.get(1).value;
		Image image = (Image) item;
		return new ImageClickListener(image, images, this);
	}
}
