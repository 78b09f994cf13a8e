/*
 * Builds a label naming which kinds of media are present, from a list of three Loaded collections:
 * the first counts as videos, the second and third as images. With both kinds it joins the plural
 * image and video strings through ListPattern.STANDARD; with one kind it returns that plural
 * string; with neither it returns an empty string.
 */
package app.ui.card;

import android.content.Context;

import app.util.CommonHelpers;
import app.i18n.ListPattern;
import app.core.StringResources;
import app.ui.util.PluralStrings;
import app.data.async.Loaded;
import app.data.async.WorkContext;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MediaSummaryLabel extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, String> {
	
	public final Context context;
	
	public MediaSummaryLabel(Context context) {
		super(2);
		this.context = context;
	}
	
	@Override
	public String invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> p2) {
		List list = (List) p2;
		// Index 0 comes through getItemAt, then indices 1 and 2 directly, so the list needs at
		// least three entries and each value must be a collection.
		Object value = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransform", list, "list", 0)).value;
		Object value2 = ((Loaded) list.get(1)).value;
		Object value3 = ((Loaded) list.get(2)).value;
		boolean hasVideos = !((Collection) value).isEmpty();
		Collection collection = (Collection) value2;
		// x ^ true equals !x, so images count as present when either the second or the third
		// collection is non-empty.
		boolean hasImages = (collection.isEmpty() ^ true) || (((Collection) value3).isEmpty() ^ true);
		String label;
		// Example: a non-empty first collection with two empty ones gives only the videos plural;
		// add one item to the second collection and both plurals are joined, images first.
		if (hasVideos && hasImages) {
			ListPattern listPattern = ListPattern.STANDARD;
			Context context = this.context;
			Object[] args = new Object[2];
			PluralStrings pluralStrings = PluralStrings.INSTANCE;
			args[0] = PluralStrings.plural(StringResources.everyfad_common_images);
			PluralStrings pluralStrings2 = PluralStrings.INSTANCE;
			args[1] = PluralStrings.plural(StringResources.everyfad_common_videos);
			// The context is needed for the pattern to format the two strings.
			label = listPattern.formatArgs(context, args);
		} else {
			label = hasVideos ? PluralStrings.plural(StringResources.everyfad_common_videos) : hasImages ? PluralStrings.plural(StringResources.everyfad_common_images) : "";
		}
		return label;
	}
}
