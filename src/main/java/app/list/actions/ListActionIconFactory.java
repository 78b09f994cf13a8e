/*
 * Chooses the action icon stream for a list. A UserList's default list type for the given user is
 * mapped through ListToggleIconMapper in add or remove mode, while an ExploreBlock always gets a
 * fixed explore-block icon wrapped as a flow.
 */
package app.list.actions;

import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import app.core.DrawableIds;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListActionIconFactory extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, List, Observable<? extends Image2>> {

	public final User user;
	
	/**
	 * Passed to ListToggleIconMapper: true picks add-style icons, false picks remove-style icons.
	 */
	public final boolean isAddMode;

	public ListActionIconFactory(User user, boolean isAddMode) {
		super(2);
		this.user = user;
		this.isAddMode = isAddMode;
	}

	@Override
	public Observable<? extends Image2> invoke(WorkContext workContext, List it) {
		User user = this.user;
		boolean isAddMode = this.isAddMode;
		if (it instanceof UserList) {
			return ((UserList) it).defaultListTypeForService(user).mapSafe(new ListToggleIconMapper(isAddMode));
		} else if (it instanceof ExploreBlock) {
			DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_explore_block_black_24dp);
			return CommonHelpers.wrapAsFlow(drawableSource, "source", drawableSource);
		} else {
			// Only UserList and ExploreBlock are handled; any other List subtype, or null, throws
			// IllegalStateException.
			throw new IllegalStateException();
		}
	}
}
