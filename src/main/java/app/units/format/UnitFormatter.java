/*
 * Supplies localized text for unit formatting through the UnitLocalizer interface. Names of the
 * listed length, area and time units and metric prefixes come from plural string resources, picked
 * by the quantity. A value is joined to its unit, and one item to another, through two-argument
 * string resources. Abbreviations and unlisted unit names fall back to the interface's default
 * methods. Formatting a whole quantity is handed to ParcelUtil.formatQuantity, with this object
 * passed along as the localizer.
 */
package app.units.format;

import app.base2.BaseApplication;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import app.ui.util.PluralStrings;
import app.ui.theme.ResourceIds;
import app.ui.util.UtilsIds;
import app.units.standard.Acre;
import app.units.standard.Hectare;
import app.units.standard.MetricPrefixes;
import app.units.standard.TimeUnits;
import app.units.standard.LengthUnits.BaseUnit;
import org.jetbrains.annotations.NotNull;
import unit.format.FormatOptions;
import unit.format.Unit;
import unit.format.UnitLocalizer;

import java.math.BigDecimal;

/* This class defines a singleton to be shared as the UnitLocalizer
 */
public final class UnitFormatter implements UnitLocalizer {

	/**
	 * The class has no fields, so this one instance carries no state from one call to the next.
	 */
	public static final UnitFormatter instance = new UnitFormatter();

	@Override
	@NotNull
	public String getAbbreviatedUnit(@NotNull BigDecimal quantity, @NotNull Unit<?> unit) {
		// Abbreviations (unit symbols) use the interface default; only full names get a localized
		// version below.
		return UnitLocalizer.super.getAbbreviatedUnit(quantity, unit);
	}

	@Override
	@NotNull
	public String formatQuantity(
			@NotNull String value,
			@NotNull BigDecimal quantity,
			@NotNull Unit<?> unit,
			@NotNull FormatOptions.DisplayType type) {

		// The value string, quantity, unit and display type pass through unchanged, with this
		// object added as the localizer argument.
		return ParcelUtil.formatQuantity(this, value, quantity, unit, type);
	}

	@NotNull
	@Override
	public String joinValueAndUnit(@NotNull String value, @NotNull String unit) {
		// The string resource is resolved through the BaseApplication instance, with value as its
		// first format argument and unit as its second.
		String result = BaseApplication.getInstance().getString(ResourceIds.utils_units_format, value, unit);
		assert result != null;
		return result;
	}

	/* Known units get a localized, pluralized name; any other unit falls back to the default.
	 */
	@NotNull
	@Override
	public String getUnitName(@NotNull BigDecimal quantity, @NotNull Unit<?> unit) {
		// -1 means no match. Every unit is compared by identity except hectare and acre, which use
		// equals, so only those two can match an equal object that is not the same constant.
		int stringId = -1;
		if (unit == BaseUnit.PICOMETER) stringId = UtilsIds.utils_units_length_picometer;
		else if (unit == BaseUnit.NANOMETER) stringId = UtilsIds.utils_units_length_nanometer;
		else if (unit == BaseUnit.MICROMETER) stringId = UtilsIds.utils_units_length_micrometer;
		else if (unit == BaseUnit.MILLIMETER) stringId = UtilsIds.utils_units_length_millimeter;
		else if (unit == BaseUnit.CENTIMETER) stringId = UtilsIds.utils_units_length_centimeter;
		else if (unit == BaseUnit.DECIMETER) stringId = UtilsIds.utils_units_length_decimeter;
		else if (unit == BaseUnit.METER) stringId = UtilsIds.utils_units_length_meter;
		else if (unit == BaseUnit.DECAMETER) stringId = UtilsIds.utils_units_length_decameter;
		else if (unit == BaseUnit.HECTOMETER) stringId = UtilsIds.utils_units_length_hectometer;
		else if (unit == BaseUnit.KILOMETER) stringId = UtilsIds.utils_units_length_kilometer;
		else if (unit == BaseUnit.MILE) stringId = UtilsIds.utils_units_length_mile;
		else if (unit == BaseUnit.INCH) stringId = UtilsIds.utils_units_length_inch;
		else if (unit == BaseUnit.YARD) stringId = UtilsIds.utils_units_length_yard;
		else if (unit == BaseUnit.FOOT) stringId = UtilsIds.utils_units_length_foot;
		else if (unit.equals(Hectare.INSTANCE)) stringId = UtilsIds.utils_units_area_hectare;
		else if (unit.equals(Acre.INSTANCE)) stringId = UtilsIds.utils_units_area_acre;
		else if (unit == TimeUnits.PICOSECOND) stringId = UtilsIds.utils_units_time_picosecond;
		else if (unit == TimeUnits.NANOSECOND) stringId = UtilsIds.utils_units_time_nanosecond;
		else if (unit == TimeUnits.MICROSECOND) stringId = UtilsIds.utils_units_time_microsecond;
		else if (unit == TimeUnits.MILLISECOND) stringId = UtilsIds.utils_units_time_millisecond;
		else if (unit == TimeUnits.SECOND) stringId = UtilsIds.utils_units_time_second;
		else if (unit == TimeUnits.MINUTE) stringId = UtilsIds.utils_units_time_minute;
		else if (unit == TimeUnits.HOUR) stringId = UtilsIds.utils_units_time_hour;
		else if (unit == TimeUnits.DAY) stringId = UtilsIds.utils_units_time_day;
		else if (unit == MetricPrefixes.Prefix.YOCTO) stringId = UtilsIds.utils_units_neutral_yocto;
		else if (unit == MetricPrefixes.Prefix.ZEPTO) stringId = UtilsIds.utils_units_neutral_zepto;
		else if (unit == MetricPrefixes.Prefix.ATTO) stringId = UtilsIds.utils_units_neutral_atto;
		else if (unit == MetricPrefixes.Prefix.FEMTO) stringId = UtilsIds.utils_units_neutral_femto;
		else if (unit == MetricPrefixes.Prefix.PICO) stringId = UtilsIds.utils_units_neutral_pico;
		else if (unit == MetricPrefixes.Prefix.NANO) stringId = UtilsIds.utils_units_neutral_nano;
		else if (unit == MetricPrefixes.Prefix.MICRO) stringId = UtilsIds.utils_units_neutral_micro;
		else if (unit == MetricPrefixes.Prefix.MILLI) stringId = UtilsIds.utils_units_neutral_milli;
		else if (unit == MetricPrefixes.Prefix.CENTI) stringId = UtilsIds.utils_units_neutral_centi;
		else if (unit == MetricPrefixes.Prefix.DECI) stringId = UtilsIds.utils_units_neutral_deci;
		else if (unit == MetricPrefixes.Prefix.DECA) stringId = UtilsIds.utils_units_neutral_deca;
		else if (unit == MetricPrefixes.Prefix.HECTO) stringId = UtilsIds.utils_units_neutral_hecto;
		else if (unit == MetricPrefixes.Prefix.KILO) stringId = UtilsIds.utils_units_neutral_kilo;
		else if (unit == MetricPrefixes.Prefix.MEGA) stringId = UtilsIds.utils_units_neutral_mega;
		else if (unit == MetricPrefixes.Prefix.GIGA) stringId = UtilsIds.utils_units_neutral_giga;
		else if (unit == MetricPrefixes.Prefix.TERA) stringId = UtilsIds.utils_units_neutral_tera;
		else if (unit == MetricPrefixes.Prefix.PETA) stringId = UtilsIds.utils_units_neutral_peta;
		else if (unit == MetricPrefixes.Prefix.EXA) stringId = UtilsIds.utils_units_neutral_exa;
		else if (unit == MetricPrefixes.Prefix.ZETTA) stringId = UtilsIds.utils_units_neutral_zetta;
		else if (unit == MetricPrefixes.Prefix.YOTTA) stringId = UtilsIds.utils_units_neutral_yotta;
		// Example: for quantity 1.5 and BaseUnit.METER, the meter plural resource is looked up
		// with 1.5, and the chosen form is lowercased before it is returned.
		if (stringId != -1) {
			// toLowerCase without an argument uses the default locale, so the casing follows the
			// device locale.
			String result = PluralStrings.INSTANCE.getQuantityString2(stringId, quantity.doubleValue()).toLowerCase();
			assert result != null;
			return result;
		} else {
			// Unmatched units keep the library's own name.
			return UnitLocalizer.super.getUnitName(quantity, unit);
		}
	}

	@NotNull
	@Override
	public String joinItems(@NotNull String item1, @NotNull String item2) {
		// item1 fills the resource's first format argument and item2 its second.
		String result = ViewUtils.getString(ResourceIds.utils_sentence_comma_concatenate, item1, item2);
		assert result != null;
		return result;
	}
}
