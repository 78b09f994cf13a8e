/*
 * Gives the icon observable of a media color type. When the type is null or has no icon, it falls
 * back to ConstantValueState.NULL_STATE, so the caller receives that state instead of null.
 */
package app.movie.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.MediaColorType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaColorIcon extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, MediaColorType, Observable<? extends Image>> {

	public MediaColorIcon() {
		super(2);
	}

	@Override public Observable<? extends Image> invoke(WorkContext $this$then, MediaColorType item) {
		Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
		// A null item and an item whose icon is null both end up at the same NULL_STATE fallback.
		Observable<? extends Image> icon = item != null ? item.getIcon() : null;
		return icon != null ? icon : ConstantValueState.NULL_STATE;
	}
}
