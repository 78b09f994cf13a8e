package app.base.core.feature.common;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.image.request.Image2;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Picks the slide to show: combines the tick count (first value) with the list of images
 * (second value) into the image at index count % size; null while the list is empty.
 */
public final class SlideIndexCombiner extends Lambda<Image2> implements Function2<WorkContext, List<? extends Loaded<?>>, Image2> {

	public SlideIndexCombiner() {
		super(2);
	}

	@Override
	public Image2 invoke(WorkContext context, List<? extends Loaded<?>> values) {
		Number tick = (Number) values.get(0).value;
		List<?> images = (List<?>) values.get(1).value;
		if (images == null || images.isEmpty()) {
			return null;
		}
		int index = (tick == null ? 0 : tick.intValue()) % images.size();
		return (Image2) images.get(index);
	}
}
