/*
 * Contract for a unit: its factor against a common base, singular and plural names and
 * abbreviations, the systems it belongs to, and builders and formatters for quantities in it.
 */
package unit.format;

import java.util.Set;

public interface Unit<UT extends UnitBase<UT>> {
	Set<UnitSystem> getSystems();

	java.math.BigDecimal getFactor();

	java.lang.String getSingularName();

	java.lang.String getPluralName();

	java.lang.String getSingularAbbreviation();

	java.lang.String getPluralAbbreviation();

	Quantity<UT> toQuantity(java.math.BigDecimal bigDecimal);

	Quantity<UT> toExactQuantity(java.math.BigDecimal bigDecimal);

	java.lang.String formatFull(java.math.BigDecimal bigDecimal, UnitLocalizer unitLocalizer);

	java.lang.String formatAbbreviated(java.math.BigDecimal bigDecimal, UnitLocalizer unitLocalizer);
}
