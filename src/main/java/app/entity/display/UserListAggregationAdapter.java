/*
 * Wires the two models for user list aggregations. The entity list model is
 * UserListAggregationValueLoader, which offers removal from the list. The list adapter model is
 * UserListAggregationFieldReader, which shows the aggregated entity's fields.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;

import app.entity.display2.PropertyModel;
import app.ui.consumption3.DefaultObjectTypeInfo;

public final class UserListAggregationAdapter extends DefaultObjectTypeInfo<EntityUserList_Aggregation> {
    @Override
    public PropertyModel<EntityUserList_Aggregation> createEntityList(Class<? extends EntityUserList_Aggregation> entityClass) {
        return new UserListAggregationValueLoader();
    }

    @Override
    public PropertyModel<EntityUserList_Aggregation> createListAdapter(Class<? extends EntityUserList_Aggregation> entityClass) {
        return new UserListAggregationFieldReader();
    }
}
