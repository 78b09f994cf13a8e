/*
 * Holds the settings for formatting a quantity: abbreviation or full name, the localizer that
 * builds the text, an optional mode and the locale. Each Mode carries an editor that adjusts a
 * DecimalFormat for a unit. UnitChooserMode adds a function that picks a unit for a value from a
 * list, while RuleMode fixes the editor to whole numbers and adds start and end rules tested
 * against quantities. The rule, chooser and editor classes in this package plug into these slots.
 */
package unit.format;

import app.util.CommonHelpers;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FormatOptions<UT extends UnitBase<UT>> {
	public enum DisplayType {
		ABBREVIATION,
		FULL_NAME;

		private DisplayType() {
		}
	}

	public abstract static class Mode<UT extends UnitBase<UT>> {
		/**
		 * Called with the DecimalFormat and the chosen unit and returning only kotlin.Unit, so it
		 * works by changing the format passed in.
		 */
		public final Function2<DecimalFormat, Unit<UT>, kotlin.Unit> decimalFormatEditor;

		public Mode(Function2 decimalFormatEditor, DefaultConstructorMarker marker) {
			this.decimalFormatEditor = decimalFormatEditor;
		}

		public static final class UnitChooserMode<UT extends UnitBase<UT>> extends Mode<UT> {
			public final Function2<BigDecimal, List<? extends Unit<UT>>, Unit<UT>> unitChooser;

			public UnitChooserMode(Function2<? super DecimalFormat, ? super Unit<UT>, kotlin.Unit> decimalFormatEditor, Function2<? super BigDecimal, ? super List<? extends Unit<UT>>, ? extends Unit<UT>> unitChooser) {
				super(decimalFormatEditor, null);
				Intrinsics.checkParameterIsNotNull(decimalFormatEditor, "decimalFormatEditor");
				Intrinsics.checkParameterIsNotNull(unitChooser, "unitChooser");
				// The cast only narrows the generic type; no check happens at run time.
				this.unitChooser = (Function2<BigDecimal, List<? extends Unit<UT>>, Unit<UT>>) unitChooser;
			}

			// Bit 1 selects the default editor, bit 2 the default unit chooser
			public UnitChooserMode(Function2 decimalFormatEditor, Function2 unitChooser, int i) {
				this((i & 1) != 0 ? NoOpEditor.INSTANCE : decimalFormatEditor,
						(i & 2) != 0 ? new ClosestUnitChooser(new BigDecimal(500)) : unitChooser);
			}

			public UnitChooserMode() {
				// 3 sets both bits, so the result uses NoOpEditor and a ClosestUnitChooser aiming
				// at 500.
				this(null, null, 3);
			}
		}

		public static final class RuleMode<UT extends UnitBase<UT>> extends Mode<UT> {
			public final StartRule<UT> startRule;
			public final EndRule<UT> endRule;
			public final boolean inclusive;

			public RuleMode(StartRule<UT> startRule, EndRule<UT> endRule, boolean inclusive) {
				// Every RuleMode drops fractions through WholeNumberEditor; callers cannot supply
				// another editor.
				super(WholeNumberEditor.INSTANCE, null);
				Intrinsics.checkParameterIsNotNull(startRule, "startRule");
				Intrinsics.checkParameterIsNotNull(endRule, "endRule");
				this.startRule = startRule;
				this.endRule = endRule;
				this.inclusive = inclusive;
			}

			public RuleMode() {
				// Defaults: start at quantities of magnitude one or more, end at exactly zero,
				// inclusive set.
				this(new AbsAtLeastOneStartRule(), new ZeroEndRule(), true);
			}

			public static abstract class StartRule<UT extends UnitBase<UT>> {
				public abstract boolean matches(Quantity<UT> quantity);
			}

			public static abstract class EndRule<UT extends UnitBase<UT>> {
				public abstract boolean matches(Quantity<UT> quantity);
			}
		}
	}

	public final DisplayType type;
	public final UnitLocalizer unitLocalizer;
	public final Mode<UT> mode;
	public final Locale locale;

	// Each set bit of i replaces the matching argument with its default
	public FormatOptions(DisplayType type, UnitLocalizer unitLocalizer, Mode mode, Locale locale, int i) {
		if ((i & 1) != 0) {
			type = DisplayType.ABBREVIATION;
		}
		if ((i & 2) != 0) {
			unitLocalizer = UnitLocalizer.DefaultUnitLocalizer.INSTANCE;
		}
		if ((i & 4) != 0) {
			// A defaulted mode is null, and mode is the one field left unchecked, so users of
			// these options must allow a missing mode.
			mode = null;
		}
		if ((i & 8) != 0) {
			locale = Locale.getDefault();
			Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
		}
		// Checks run after defaults are applied, so a null is rejected only where its bit was
		// clear.
		Intrinsics.checkParameterIsNotNull(type, "type");
		Intrinsics.checkParameterIsNotNull(unitLocalizer, "unitLocalizer");
		Intrinsics.checkParameterIsNotNull(locale, "locale");
		this.type = type;
		this.unitLocalizer = unitLocalizer;
		this.mode = mode;
		this.locale = locale;
	}

	public FormatOptions() {
		// 15 sets all four bits: abbreviation, default localizer, no mode and the JVM default
		// locale.
		this(null, null, null, null, 15);
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof FormatOptions) {
				FormatOptions other = (FormatOptions) obj;
				// Mode is compared with its own equals; the Mode classes here keep Object's
				// identity equals, so two separately built but identical modes make the options
				// unequal.
				if (!Intrinsics.areEqual(type, other.type) || !Intrinsics.areEqual(unitLocalizer, other.unitLocalizer) || !Intrinsics.areEqual(mode, other.mode) || !Intrinsics.areEqual(locale, other.locale)) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		DisplayType displayType = type;
		// A 31-multiplier fold over type, localizer, mode and locale in that order, the same
		// fields equals compares; a null field counts as 0.
		int typeHash = (displayType != null ? displayType.hashCode() : 0) * 31;
		UnitLocalizer unitLocalizer = this.unitLocalizer;
		int localizerHash = unitLocalizer != null ? unitLocalizer.hashCode() : 0;
		int result = (typeHash + localizerHash) * 31;
		Mode<UT> mode = this.mode;
		int modeHash = mode != null ? mode.hashCode() : 0;
		int modeResult = (result + modeHash) * 31;
		Locale locale = this.locale;
		int localeHash = locale != null ? locale.hashCode() : 0;
		return modeResult + localeHash;
	}

	@Override
	public String toString() {
		StringBuilder sb = CommonHelpers.newBuilderWith("FormatOptions(type=");
		sb.append(type);
		sb.append(", unitLocalizer=");
		sb.append(unitLocalizer);
		sb.append(", mode=");
		sb.append(mode);
		sb.append(", locale=");
		sb.append(locale);
		sb.append(")");
		return sb.toString();
	}
}
