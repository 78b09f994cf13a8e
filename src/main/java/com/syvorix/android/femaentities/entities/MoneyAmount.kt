/*
 * Defines a read-only money amount entity that holds an amount, a currency and a timestamp. It
 * also builds a display string that combines the formatted amount with the currency symbol. That
 * string observable is derived from the amount and the currency's ISO code observables, and it is
 * cached among the entity's attached objects under a private key.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.transform
import app.db.types.BigDecimalTypeAdapter
import app.db.types.LocalDateTimeType
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as getObjectInstance
import app.log.Logger
import org.threeten.bp.LocalDateTime
import java.math.BigDecimal
import java.text.DecimalFormat
import app.data.async.flatMap

class MoneyAmount(uid: String) : ReadOnlyEntity(uid, MoneyAmount) {

	companion object : EntityType2<MoneyAmount>(MoneyAmount::class, "40883416-3856-11e6-9853-g5ATfnmLG7cbywb19W1OjLKR", ::MoneyAmount) {

		val AMOUNT: AttributeTypeMetadata<BigDecimal> = getBaseInstance("Amount", BigDecimalTypeAdapter, EntityConfig.twoDaysMillis, "amount")

		val CURRENCY: AttributeTypeMetadata<Currency> = getObjectInstance("Currency", Currency, EntityConfig.twoDaysMillis, "currency")

		val TIMESTAMP: AttributeTypeMetadata<LocalDateTime> = getBaseInstance("Timestamp", LocalDateTimeType, EntityConfig.twoDaysMillis, "timestamp")

		/**
		 * Shared by every entity and guarded by the synchronized block below, because a number
		 * format is not safe for concurrent use.
		 */
		private val CURRENCY_FORMATTER = DecimalFormat.getInstance()
		/**
		 * A fresh object used only as a map key, so it cannot collide with any other attached
		 * object.
		 */
		private val KEY_STRING = Any()

	}

	val amount: Attribute<BigDecimal> get() = attr(AMOUNT)

	val currency: Attribute<Currency> get() = attr(CURRENCY)

	val timestamp: Attribute<LocalDateTime> get() = attr(TIMESTAMP)

	fun stringRepresentation(): Observable<String> = synchronized(attachedObjects) {
		// built once per entity and kept among the attached objects
		attachedObjects.getOrPut(KEY_STRING) {
			transform(amount, currency.flatMap { c -> c.iso4217 }) { amount, iso ->
				val s = synchronized(CURRENCY_FORMATTER) {
					// amounts without a fractional part are formatted as whole numbers
					if (amount.signum() == 0 || amount.scale() <= 0 || amount.stripTrailingZeros().scale() <= 0) {
						CURRENCY_FORMATTER.format(amount.toLong())
					} else
						CURRENCY_FORMATTER.format(amount)
				}
				val currency = try {
					java.util.Currency.getInstance(iso)
				} catch (e: IllegalArgumentException) {
					Logger.debugThrowable("Entity", "Error retrieving Currency for iso4271 = " + iso, e)
					null
				}
				s + if (currency != null) " " + currency.symbol else ""
			}
		} as Observable<String>
	}
}
