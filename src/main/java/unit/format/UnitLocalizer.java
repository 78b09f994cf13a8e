/*
 * Builds the words around a formatted number: choosing singular or plural unit text, joining a
 * value with its unit and joining several items. DefaultUnitLocalizer is a singleton implementing
 * every method, and the interface's default methods for unit names forward to it, so another
 * localizer only has to supply formatQuantity and the two join methods. Its formatQuantity hands
 * the whole job, passing itself along, to ParcelUtil.formatQuantity.
 */
package unit.format;

import app.dataflow.operators.ParcelUtil;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import unit.format.FormatOptions.DisplayType;

public interface UnitLocalizer {

    final class DefaultUnitLocalizer implements UnitLocalizer {

        public static final DefaultUnitLocalizer INSTANCE = new DefaultUnitLocalizer();

        @Override
        public String formatQuantity(String formattedValue, BigDecimal quantity, Unit<?> unit, DisplayType displayType) {
            Intrinsics.checkParameterIsNotNull(formattedValue, "formattedValue");
            Intrinsics.checkParameterIsNotNull(quantity, "quantity");
            Intrinsics.checkParameterIsNotNull(unit, "unit");
            Intrinsics.checkParameterIsNotNull(displayType, "type");
            return ParcelUtil.formatQuantity(this, formattedValue, quantity, unit, displayType);
        }

        @Override
        public String joinValueAndUnit(String formattedValue, String formattedUnit) {
            Intrinsics.checkParameterIsNotNull(formattedValue, "formattedValue");
            Intrinsics.checkParameterIsNotNull(formattedUnit, "formattedUnit");
            Intrinsics.checkParameterIsNotNull(formattedValue, "formattedValue");
            Intrinsics.checkParameterIsNotNull(formattedUnit, "formattedUnit");
            // An empty unit text yields the value alone with no trailing space; otherwise e.g. "3"
            // and "kg" become "3 kg".
            if (formattedUnit.length() == 0) {
                return formattedValue;
            }
            return formattedValue + " " + formattedUnit;
        }

        public DefaultUnitLocalizer() {
        }

        @Override
        public String getAbbreviatedUnit(BigDecimal quantity, Unit<?> unit) {
            Intrinsics.checkParameterIsNotNull(quantity, "quantity");
            Intrinsics.checkParameterIsNotNull(unit, "unit");
            // Singular only when the magnitude equals one by compareTo, so 1, -1 and 1.00 take the
            // singular while 0 and 0.5 take the plural.
            if (quantity.abs().compareTo(BigDecimal.ONE) == 0) {
                return unit.getSingularAbbreviation();
            }
            return unit.getPluralAbbreviation();
        }

        @Override
        public String joinItems(String item1, String item2) {
            Intrinsics.checkParameterIsNotNull(item1, "item1");
            Intrinsics.checkParameterIsNotNull(item2, "item2");
            // Items are always separated by a comma and a space, so three items need two nested
            // calls.
            return item1 + ", " + item2;
        }

        @Override
        public String getUnitName(BigDecimal quantity, Unit<?> unit) {
            Intrinsics.checkParameterIsNotNull(quantity, "quantity");
            Intrinsics.checkParameterIsNotNull(unit, "unit");
            // Same singular rule as the abbreviation: only magnitude one is singular.
            if (quantity.abs().compareTo(BigDecimal.ONE) == 0) {
                return unit.getSingularName();
            }
            return unit.getPluralName();
        }
    }

    String formatQuantity(String formattedValue, BigDecimal quantity, Unit<?> unit, DisplayType displayType);

    default String getAbbreviatedUnit(BigDecimal quantity, Unit<?> unit) {
        return DefaultUnitLocalizer.INSTANCE.getAbbreviatedUnit(quantity, unit);
    }

    default String getUnitName(BigDecimal quantity, Unit<?> unit) {
        return DefaultUnitLocalizer.INSTANCE.getUnitName(quantity, unit);
    }

    String joinItems(String item1, String item2);

    String joinValueAndUnit(String formattedValue, String formattedUnit);
}
