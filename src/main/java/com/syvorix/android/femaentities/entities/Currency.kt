/*
 * Defines the read-only currency entity, whose getters read attributes declared in the companion
 * through attr. The companion, as EntityType2, builds Currency instances from a uid, and Currency
 * acts as a NameProvider through its name observable.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class Currency(uid: String) : ReadOnlyEntity(uid, Currency), NameProvider {
    val name get() = attr(NAME)
    val iso4217 get() = attr(ISO_4217)
    val iso4217Numeric get() = attr(ISO_4217_NUMERIC)
    val decimalPositions get() = attr(DECIMAL_POSITIONS)

    /**
     * Casts the name observable to the interface's type without converting it; user is ignored.
     */
    override fun getName(user: User): Observable<CharSequence> {
        return name as Observable<CharSequence>
    }

    companion object : EntityType2<Currency>(Currency::class, "5b1946a3-3855-11e6-9853-5aWgf7PZUY9uvlrtjmYIeBqV", { Currency(it) }) {
        // NAME and DECIMAL_POSITIONS wrap their adapters with acceptingNull, imported as nullable,
        // so either may have no value; only NAME also passes nullable = true.
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", nullable = true)
        val ISO_4217 = getBaseInstance("Iso4217", StringType, EntityConfig.sixtyDaysMillis, "ids/iso_4217")
        val ISO_4217_NUMERIC = getBaseInstance("Iso4217Numeric", LongTypeAdapter, EntityConfig.sixtyDaysMillis, "ids/iso_4217_numeric")
        val DECIMAL_POSITIONS = getBaseInstance("DecimalPositions", LongTypeAdapter.nullable(), EntityConfig.sixtyDaysMillis, "decimal_positions")
    }
}
