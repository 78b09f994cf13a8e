/*
 * Supplies display behavior for shows: a TV progress icon, a shared placeholder badge, a display
 * name taken from the show's status, a combined rating flow cached on each show, click actions
 * keyed by the show's TVDB id, and a localized show count label. ShowHandler holds the per-show
 * logic and is created through createEntityList.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.ShowStatus;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Retryable;
import app.data.async.Observable;
import app.data.async.FlowStrategies;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.core.DrawableIds;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.util.CommonHelpers;
import java.util.Map;

public class ShowAdapter extends DefaultObjectTypeInfo<Show> {

	/**
	 * Identity key under which the combined rating flow is stored in each show's attached objects;
	 * as a unique object it cannot clash with other keys.
	 */
	public final static Object attachedObjectsKey = new Object();

	@Override
	public Observable<Image2> getProgressSource(Class<? extends Show> aClass) {
		DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
				DrawableIds.ic_tv_black_24dp);
		return CommonHelpers.wrapAsFlow(source, "source", source);
	}

	public static class ShowHandler extends EntityAttributes {

		public static final Image2 placeholderSource;

		static {
			DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
					DrawableIds.show_placeholder);
			placeholderSource = CommonHelpers.imageOf(source, "source", source);
		}

		@Override
		public Image2 getEntityBadge(Object value) {
			return placeholderSource;
		}

		@Override
		public Observable getDisplayName(User user, Object value) {
			Show show = (Show) value;
			// A null status flow yields the null state; otherwise each status is mapped
			// synchronously to its name flow.
			Observable<ShowStatus> status = show.getStatus();
			return status != null ?
					status.then(FlowStrategies.SYNC, new ShowStatusNameFunction()) :
					ConstantValueState.NULL_STATE;
		}

		@Override
		public Observable getWatchStatus(User user, Object value) {
			Show show = (Show) value;
			//noinspection SynchronizationOnLocalVariableOrMethodParameter
			synchronized (show.getAttachedObjects()) {
				Map<Object, Object> attachedObjects = show.getAttachedObjects();
				Object flow = attachedObjects.get(attachedObjectsKey);
				if (flow == null) {
					// Combines the four rating flows synchronously through RatingCombiner; it is
					// built only on the first call for a show, and later calls return the stored
					// flow.
					flow = FlowKt.reduceAttributes(
							new Observable[]{
									show.getTmdbRating(),
									show.getTraktRating(),
									show.getThetvdbRating(),
									show.getEveryfadRating()
							},
							FlowStrategies.SYNC,
							new RatingCombiner()
					);
					attachedObjects.put(attachedObjectsKey, flow);
				}
				// The cast expects whatever is stored under the key to be Retryable.
				return (Retryable) flow;
			}
		}

		@Override
		public Observable getActions(User user, Object value) {
			Show show = (Show) value;
			// The click action is rebuilt from each value of the show's TVDB id flow.
			return FlowKt.mapValue(show.getTheTvdbShowId(), new ShowSourceFunction(show));
		}
	}

	@Override
	public PropertyModel<Show> createEntityList(Class<? extends Show> aClass) {
		return new ShowHandler();
	}

	@Override
	public Observable<String> getEntitiesLabel(Class<? extends Show> entityClass, Observable<Long> flow) {
		// The same label function is used for every show class.
		return flow.mapSafe(ShowCountLabelFunction.INSTANCE);
	}
}
