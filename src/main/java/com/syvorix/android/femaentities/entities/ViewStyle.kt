/*
 * Declares a read-only view style entity with a single string attribute, exposed as
 * femaViewStyleId. The companion registers the type and builds that attribute's descriptor, which
 * the property reads through attr.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.StringType
import app.core2.EntityConfig
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class ViewStyle(uid: String) : ReadOnlyEntity(uid, Companion) {

    val femaViewStyleId get() = attr(FEMA_VIEW_STYLE_ID)

    companion object : EntityType2<ViewStyle>(
            entityClass = ViewStyle::class,
            entityTypeUid = "fd126d4c-351a-11e9-ba9d-7oW4aYtcGKhIHKd0zmmMJKYd",
            providerFactory = ::ViewStyle
    ) {
        val FEMA_VIEW_STYLE_ID = getBaseInstance("FemaViewStyleId", StringType, EntityConfig.noDelayMillis, "ids/fema_view_style_id")
    }

}
