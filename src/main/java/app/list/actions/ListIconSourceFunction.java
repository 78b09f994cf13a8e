/*
 * Chooses an icon observable by list kind. For a user list, its default type for the stored user
 * is mapped through DefaultListIconMapper. For an explore block, a constant drawable from the app
 * resources is used.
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListIconSourceFunction extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, List, Observable<? extends Image2>> {
	public final User user;

	public ListIconSourceFunction(User user) {
		super(2);
		this.user = user;
	}

	@Override
	public Observable invoke(WorkContext $receiver, List it) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(it, "it");
		User user = this.user;
		Intrinsics.checkNotNullParameter(it, "list");
		Observable result;
		if (it instanceof UserList) {
			result = ((UserList) it).defaultListTypeForService(user).mapSafe(DefaultListIconMapper.INSTANCE);
		} else {
			// Only user lists and explore blocks are handled. Any other list kind throws
			// IllegalStateException, so a new kind needs a branch here.
			if (!(it instanceof ExploreBlock)) {
				throw new IllegalStateException();
			}

			// A new drawable source is built on each call and wrapped by the helper in a constant
			// observable.
			DrawableSource source = new DrawableSource(CommonHelpers.getAppResources("BaseApplication.get()", "BaseApplication.get().resources"),
					DrawableIds.ic_explore_block_black_24dp);
			result = CommonHelpers.toConstantObservable(source, "source", source);
		}

		return result;
	}
}
