/*
 * Groups preferred images by the entities they apply to, then by image type. Each image is asked
 * for its type and its entity set through the two getters. Every entity it names gets the image
 * filed under that type.
 */
package app.entities.userdata;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ImageType;
import com.syvorix.android.femaentities.entities.UserPreferredImage;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ImageGrouper extends Lambda<Map<Object, Map<ImageType, UserPreferredImage>>> implements Function4<WorkContext, Set<? extends UserPreferredImage>, Function1<? super UserPreferredImage, ? extends Set<? extends Object>>, Function1<? super UserPreferredImage, ? extends ImageType>, Map<Object, Map<ImageType, UserPreferredImage>>> {
	final public static ImageGrouper instance = new ImageGrouper();

	@Override
	public Map<Object, Map<ImageType, UserPreferredImage>> invoke(WorkContext workContext, Set<? extends UserPreferredImage> preferredImgs, Function1<? super UserPreferredImage, ? extends Set<? extends Object>> entitiesGetter, Function1<? super UserPreferredImage, ? extends ImageType> imageTypeGetter) {
		// LinkedHashMap keeps entities, and types within each entity, in the order they are first
		// met while walking the input set.
		Map<Object, Map<ImageType, UserPreferredImage>> map = new LinkedHashMap();
		for (UserPreferredImage upi : preferredImgs) {
			ImageType type = imageTypeGetter.invoke(upi);
			for (Object entity : (entitiesGetter.invoke(upi))) {
				Map<ImageType, UserPreferredImage> byType = map.get(entity);
				// An entity gets its inner map on first sight only, so later images for the same
				// entity add to that map instead of replacing it.
				if (byType == null) {
					byType = new LinkedHashMap<>();
					map.put(entity, byType);
				}
				// A later image with the same entity and type overwrites an earlier one; for
				// images A then B, both typed poster for entity E, E maps poster to B.
				byType.put(type, upi);
			}
		}
		// An image whose entity set is empty adds nothing, and an empty input yields an empty map.
		return map;
	}

	public ImageGrouper() {
		super(4);
	}
}
