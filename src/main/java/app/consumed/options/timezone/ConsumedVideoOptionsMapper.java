/*
 * Maps a consumed video options entity to an observable Bundle by reducing two of its attributes
 * with a VideoOptionsCombiner built from this mapper and the options.
 */
package app.consumed.options.timezone;

import android.os.Bundle;

import com.syvorix.android.femaentities.entities.ConsumedOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.entity.Attribute;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedVideoOptionsMapper extends Lambda<Observable<? extends Bundle>>
		implements Function2<WorkContext, ConsumedVideoOptions, Observable<? extends Bundle>> {
	public final User user;

	@Override
	public Observable<? extends Bundle> invoke(WorkContext workContext, ConsumedVideoOptions videoOptions) {
		// Only the consumed options and video source info attributes are reduced, under
		// FlowStrategies.DEFAULT. The combiner gets this mapper, and through it the user field,
		// plus the options themselves.
		Attribute<ConsumedOptions> consumedOptions = videoOptions.getConsumedOptions();
		Attribute<ConsumedVideoSourceInfo> videoSourceInfo = videoOptions.getVideoSourceInfo();
		LoadState strategy = FlowStrategies.DEFAULT;
		return FlowKt.reduceAttributes(new Observable[]{consumedOptions, videoSourceInfo}, strategy,
				new VideoOptionsCombiner(this, videoOptions));
	}

	public ConsumedVideoOptionsMapper(User user) {
		super(2);
		this.user = user;
	}
}
