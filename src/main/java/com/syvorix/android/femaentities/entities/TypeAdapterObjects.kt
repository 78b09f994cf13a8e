package com.syvorix.android.femaentities.entities

/*
 * The type adapters that are Java singletons (INSTANCE), under their class names, as the entity
 * companions of this package use them: getBaseInstance("Color", IntTypeAdapter, …).
 */

val LongTypeAdapter get() = app.db.types.LongTypeAdapter.INSTANCE
val IntTypeAdapter get() = app.db.types.IntTypeAdapter.INSTANCE
val BooleanTypeAdapter get() = app.db.types.BooleanTypeAdapter.INSTANCE
val DoubleTypeAdapter get() = app.db.types.DoubleTypeAdapter.INSTANCE
val BigDecimalTypeAdapter get() = app.db.types.BigDecimalTypeAdapter.INSTANCE
val ObjectTypeAdapter get() = app.db.types.ObjectTypeAdapter.INSTANCE
