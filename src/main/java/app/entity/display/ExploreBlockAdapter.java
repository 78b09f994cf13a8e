/*
 * Makes ExploreBlockHandler the attributes model for explore blocks; all other behavior comes from
 * the default type info.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.ExploreBlock;

import app.ui.consumption3.DefaultObjectTypeInfo;
import app.entity.display2.PropertyModel;

public final class ExploreBlockAdapter extends DefaultObjectTypeInfo<ExploreBlock> {

    @Override
	public PropertyModel<ExploreBlock> createEntityList(Class<? extends ExploreBlock> entityClass) {
    	return new ExploreBlockHandler();
	}
}
