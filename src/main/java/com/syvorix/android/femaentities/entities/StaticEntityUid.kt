package com.syvorix.android.femaentities.entities

import app.entity.Entity

/**
 * A constant of an enum that stands for one fixed entity of type E: its uid and the entity.
 */
interface StaticEntityUid<E : Entity> {
    val uid: String
    val entity: E
}
