/*
 * Models a read-only show ordering entity whose single attribute is built from
 * ShowOrderingIdentifier entities.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.ReadOnlyEntity
import app.entity.EntityType2 as _Companion

class ShowOrdering(uid: String) : ReadOnlyEntity(uid, Companion) {

    /**
     * This companion passes no parent companion, unlike the episode types, and the class extends
     * ReadOnlyEntity directly.
     */
    companion object : _Companion<ShowOrdering>(ShowOrdering::class, "7b5d2a83-e9e3-11e9-8c34-gQv9rfcxibgPt5ZQHyp3cmu0", ::ShowOrdering) {
        /** This companion as the static field the Java entity classes read ({@code ShowOrdering.COMPANION}). */
        @JvmField val COMPANION = this
        /**
         * entitySetType builds the type from ShowOrderingIdentifier.Companion, in place of a ref
         * to a single entity.
         */
        val SHOW_ORDERING_IDENTIFIERS = getBaseInstance("ShowOrderingIdentifiers", entitySetType(ShowOrderingIdentifier.Companion), EntityConfig.sixtyDaysMillis, "show_ordering_identifiers")

    }

    val showOrderingIdentifiers get() = attr(SHOW_ORDERING_IDENTIFIERS)
}
