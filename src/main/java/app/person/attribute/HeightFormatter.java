/*
 * Formats a height, taken as meters, into an abbreviated length string for the unit system passed
 * to invoke. The height is fixed when the instance is built, so each call renders that same
 * quantity in whichever system it receives.
 */
package app.person.attribute;

import app.units.format.UnitFormatter;
import unit.format.FormatOptions;
import unit.format.Quantity;
import app.units.standard.LengthUnits;
import unit.format.UnitSystem;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class HeightFormatter extends Lambda<String> implements Function1<UnitSystem, String> {
  public final double height;

  @Override
  public final String invoke(UnitSystem ug) {
    Intrinsics.checkNotNullParameter(ug, "ug");
    unit.format.UnitFormatter formatter = LengthUnits.unitsBySystem;
    LengthUnits.BaseUnit unit = LengthUnits.BaseUnit.METER;
    // BigDecimal.valueOf goes through Double.toString, so 1.8 becomes exactly 1.8 and not its
    // binary expansion; a NaN or infinite height throws NumberFormatException.
    BigDecimal value = BigDecimal.valueOf(height);
    Intrinsics.checkNotNullExpressionValue(value, "BigDecimal.valueOf(height)");
    return formatter.format(new Quantity<>(value, unit), ug, new FormatOptions<>(FormatOptions.DisplayType.ABBREVIATION, UnitFormatter.instance, null, null, 12));
  }

  public HeightFormatter(double height) {
    super(1);
    this.height = height;
  }
}
