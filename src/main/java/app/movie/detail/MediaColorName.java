/*
 * Gives the name observable of a media color type. When the type or its name is null, it
 * substitutes ConstantValueState.NULL_STATE, so the result is not null.
 */
package app.movie.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.MediaColorType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaColorName extends Lambda<Observable<? extends String>> implements Function2<WorkContext, MediaColorType, Observable<? extends String>> {

	public MediaColorName() {
		super(2);
	}

	@Override public Observable<? extends String> invoke(WorkContext $this$then, MediaColorType item) {
		Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
		Observable<? extends String> name = item != null ? item.getName() : null;
		return name != null ? name : ConstantValueState.NULL_STATE;
	}
}
