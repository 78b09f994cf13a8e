/*
 * Formats a quantity as localized text in one unit system, either as one number in a single chosen
 * unit or as whole-number parts across several units. format looks up the system's UnitGroup,
 * picks a mode and converts the quantity. Each number goes to formatNumber, and the rule mode
 * depends on the group's biggest-to-smallest unit order.
 */
package unit.format

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class UnitFormatter<UT : UnitBase<UT>> constructor(val groups: Map<UnitSystem, UnitGroup<UT>>)
{
    fun format(value: Quantity<UT>, group: UnitSystem, formatOptions: FormatOptions<UT>): String
    {
        var quantity = value

        val unitGroup = groups[group] ?: throw IllegalStateException("Unsupported group $group")

        val mode = formatOptions.mode ?: unitGroup.defaultFormatMode

        return when (mode)
        {
            is FormatOptions.Mode.UnitChooserMode<UT> ->
            {
                val units = unitGroup.units
                if (units.isEmpty())
                    throw IllegalArgumentException("You must pass at least one unit!")

                // The chooser gets the value times its unit's factor (2.5 at factor 60 passes 150)
                // and the sorted units, and must return one of those units.
                val bestUnit = mode.unitChooser(quantity.value.multiply(quantity.unit.factor), units)

                quantity = quantity.convertTo(bestUnit)

                if (quantity.unit !in units)
                    throw IllegalArgumentException("Chosen unit ${quantity.unit} is invalid!")

                return formatNumber(quantity.value, quantity.unit, formatOptions, mode)
            }
            is FormatOptions.Mode.RuleMode<UT> ->
            {
                val units = unitGroup.units


                var result: String? = null
                var enabled = false



                // Writing starts at the first unit whose startRule matches, or at the last unit if
                // none does. Once a part is written, it stops before any unit whose endRule
                // matches. So result cannot be null after the loop.
                for ((i, unit) in units.withIndex())
                {


                    quantity = quantity.convertTo(unit)

                    if (!enabled && (i == units.size - 1 || mode.startRule.matches(quantity)))
                        enabled = true
                    else if (enabled && result != null && (mode.endRule.matches(quantity)))
                        break

                    if (!enabled)
                        continue

                    // Truncates toward zero. The sign stays on the first nonzero written part, because
                    // the carried remainder is made positive once a nonzero part is written.
                    var integerPart = quantity.value.setScale(0, RoundingMode.DOWN)

                    // Inclusive mode skips zero parts, unless nothing has been written and this is
                    // the smallest unit, so a zero quantity still gives one part.
                    if (mode.inclusive && integerPart == BigDecimal.ZERO && !(result == null && i == units.size - 1))
                        continue

                    val formatted = formatNumber(integerPart, quantity.unit, formatOptions, mode)

                    if (result == null)
                        result = formatted
                    else
                        result = formatOptions.unitLocalizer.joinItems(result!!, formatted)

                    // Advance

                    val new = if (integerPart.signum() == 0) quantity.value else quantity.value.subtract(integerPart).abs()

                    // Only the remainder moves to the next unit: 2.7 writes 2 and carries 0.7, and
                    // -2.7 writes -2 and carries 0.7. A zero part carries -0.5 unchanged, sign
                    // included.
                    quantity = Quantity(new, quantity.unit)
                }

                return result!!
            }
            else -> throw IllegalArgumentException("Unsupported mode $mode")
        }
    }

    /**
     * Each call gets its own DecimalFormat for the locale, so the mode's per-unit edits touch only
     * this number.
     */
    private fun formatNumber(value: BigDecimal, unit: Unit<UT>, formatOptions: FormatOptions<UT>, mode: FormatOptions.Mode<UT>): String
    {
        val format = DecimalFormat.getInstance(formatOptions.locale) as DecimalFormat

        mode.decimalFormatEditor(format, unit)

        return formatOptions.unitLocalizer.formatQuantity(
            format.format(value),
            value,
            unit,
            formatOptions.type
        )
    }

    class UnitGroup<UT : UnitBase<UT>>(val defaultFormatMode: FormatOptions.Mode<UT>, vararg units: Unit<UT>)
    {
        val units: List<Unit<UT>>

        init
        {
            // Ordered from the biggest factor to the smallest
            this.units = units.sortedWith(ValueComparator())

            if (units.isEmpty())
                throw IllegalArgumentException("You must pass at least one unit!")
        }

        class ValueComparator<T : Unit<*>> : Comparator<T>
        {
            /**
             * Negating the factors sorts larger factors first: 1, 60 and 3600 become -1, -60 and
             * -3600, so the order is 3600, 60, 1.
             */
            override fun compare(first: T, second: T): Int = first.factor.negate().compareTo(second.factor.negate())
        }
    }
}
