/*
 * Builds a card's class label from two loaded inputs, a TaggedData item and an optional time type
 * string, using the application's adapter cache keyed by the runtime class of the item's data.
 */
package app.ui.card;

import app.ui.explore.BaseApplication;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import app.util.ViewUtils;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.util.CommonHelpers;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ClassLabelFormatter extends Lambda<CharSequence> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, CharSequence> {

	public ClassLabelFormatter() {
		super(2);
	}

	@Override
	public CharSequence invoke(WorkContext $receiver, List<? extends Loaded<? extends Object>> list) {
		// Index 0 must hold the tagged item and index 1 the time type, so the combined list has to
		// keep that order.
		Object item = ((Loaded) CommonHelpers.getItemAt($receiver, "$this$rawTransform", list, "list", 0)).value;
		String timeType = (String) list.get(1).value;
		TaggedData taggedObject = (TaggedData) item;
		BaseApplication app = BaseApplication.instance;
		if (app == null) {
			throw new app.base2.BaseApplication.MissingApplicationException(BaseApplication.class);
		}
		WrappedObjectTypeInfo adapterCache = app.getAdapterCache();
		CharSequence label;
		// With no time type the day label is used; otherwise a missing secondary label yields a
		// null label.
		if (timeType == null) {
			label = adapterCache.getDayLabel(taggedObject.data.getClass());
		} else {
			Class cls = taggedObject.data.getClass();
			String s = adapterCache.infoFor(cls).getSecondaryLabel(cls);
			label = s != null ? ViewUtils.formatLabeledValue(s, timeType) : null;
		}

		return label;
	}
}
