/*
 * Display configuration for collections. createEntityList supplies a CollectionHandler whose only
 * override is a fixed placeholder badge. getProgressSource wraps a collection icon drawable as a
 * flow, and getEntitiesLabel turns an observable count into quantity text through
 * CollectionCountLabel.
 */
package app.entity.display;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.Collection;

import app.core.DrawableIds;
import app.data.async.Observable;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.ui.consumption3.DefaultObjectTypeInfo;
import app.base2.BaseApplication;
import app.util.CommonHelpers;

public class CollectionProvider extends DefaultObjectTypeInfo<Collection> {
	public static class CollectionHandler extends EntityAttributes<Collection> {
		/**
		 * Created once when CollectionHandler loads, so application resources must be reachable by
		 * then; every collection shares this instance.
		 */
		public static final Image2 collectionPlaceholder = CommonHelpers.wrapWithKey(new DrawableSource(BaseApplication.get().getResources(), DrawableIds.collection_placeholder));
		
		@NonNull
		@Override
		public Image2 getEntityBadge(@NonNull final Collection value) {
			return collectionPlaceholder;
		}
	}
	
	@NonNull
	@Override
	public PropertyModel<Collection> createEntityList(@NonNull final Class<? extends Collection> objectType) {
		return new CollectionHandler();
	}
	
	@CheckResult
	@Override
	public Observable<Image2> getProgressSource(@NonNull final Class<? extends Collection> objectType) {
		// A new DrawableSource is built and wrapped on each call, unlike the cached placeholder.
		return CommonHelpers.wrapAsFlow(new DrawableSource(BaseApplication.get().getResources(), DrawableIds.ic_collection_black_24dp));
	}
	
	@CheckResult
	@Override
	public Observable<String> getEntitiesLabel(@NonNull final Class<? extends Collection> objectType, @NonNull final Observable<Long> entities) {
		// Relabels every count that the entities observable emits; objectType is not consulted.
		return entities.mapSafe(CollectionCountLabel.INSTANCE);
	}
}
