/*
 * Holds the state of a date-time picker: the chosen value and its precision live in two stores
 * passed in by the caller, while the allowed range, the minimum precision and the display texts
 * are fields the model creates itself. applyPrecision writes the new precision first and then
 * rewrites the stored value so that finer fields are dropped and the result lies inside
 * minDate..maxDate. enforceMinPrecision calls applyPrecision only when the stored precision is
 * missing or has a greater ordinal. The per-field setter classes clamp against the same two
 * bounds.
 */
package app.calendar.view;

import fema.moviesfad.R;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.dataflow.operators.ParcelUtil;
import app.ui.util.CalendarUnit;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

/**
 * Datetime picker model.
 */
public final class DateTimeModel {

    /**
     * Both bounds start at construction time, from two separate now() calls, so until a caller
     * widens them any value outside that tiny window is clamped to one of its ends.
     */
    public DateTimeModel(MutableField<LocalDateTime> dest, MutableField<CalendarUnit> precision, DefaultConstructorMarker marker) {
        super();
        this.dateTimeStore = dest;
        this.precisionStore = precision;
        WritableField.Companion field = WritableField.companion3;
        this.minDate = new ObservableField(LocalDateTime.now());
        field = WritableField.companion3;
        this.maxDate = new ObservableField(LocalDateTime.now());
        field = WritableField.companion3;
        this.minPrecision = new ObservableField(CalendarUnit.MINUTE);
        this.precisionSelector = ParcelUtil.combineTwoFields(
                precisionStore, minPrecision, app.calendar.view.PrecisionMerger.INSTANCE);
        field = WritableField.companion3;
        this.unspecifiedDateText = new ObservableField(ViewUtils.getString(R.string.utils_datetime_unspecified_date));
        field = WritableField.companion3;
        this.unspecifiedMonthText = new ObservableField(ViewUtils.getString(R.string.utils_datetime_unspecified_month));
        field = WritableField.companion3;
        this.unspecifiedDayText = new ObservableField(ViewUtils.getString(R.string.utils_datetime_unspecified_day_of_month));
        field = WritableField.companion3;
        this.unspecifiedTimeText = new ObservableField(ViewUtils.getString(R.string.utils_datetime_unspecified_time));
        field = WritableField.companion3;
        this.selectorText = new ObservableField(ViewUtils.getString(R.string.utils_datetime_selector));
    }

    /**
     * Returns the flag handed to ValueSetter; it starts false and is read as soon as updateWith
     * returns. The truncation below runs whether or not the flag was set, so the stored value is
     * re-clamped even when the precision did not change.
     */
    public final boolean applyPrecision(CalendarUnit precision) {
        Intrinsics.checkParameterIsNotNull(precision, "precision");
        kotlin.jvm.internal.Ref.BooleanRef changed = new kotlin.jvm.internal.Ref.BooleanRef();
        changed.element = false;
        this.precisionStore.updateWith(new ValueSetter(changed, precision));
        boolean result = changed.element;

        // Drops the fields finer than the precision, then clamps into the min/max range.
        final class PrecisionTruncator extends kotlin.jvm.internal.Lambda<LocalDateTime> implements Function1<LocalDateTime, LocalDateTime> {
            @Override
            public LocalDateTime invoke(LocalDateTime dateTime) {
                // The bounds are read on every call, so the clamp uses the range that is current
                // when the store applies the update.
                LocalDateTime min = minDate.getValue();
                LocalDateTime max = maxDate.getValue();
                // A null value stays null and is neither truncated nor clamped.
                if (dateTime == null) {
                    return null;
                }
                // Ordinal 0 keeps the value, ordinals 1 to 6 truncate to nanos through hours, and
                // 7 to 12 all cut to midnight; e.g. 14:37:12 under ordinal 6 becomes 14:00:00. Any
                // higher ordinal throws.
                switch (precision.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        dateTime = dateTime.truncatedTo(org.threeten.bp.temporal.ChronoUnit.NANOS);
                        break;
                    case 2:
                        dateTime = dateTime.truncatedTo(org.threeten.bp.temporal.ChronoUnit.MICROS);
                        break;
                    case 3:
                        dateTime = dateTime.truncatedTo(org.threeten.bp.temporal.ChronoUnit.MILLIS);
                        break;
                    case 4:
                        dateTime = dateTime.truncatedTo(org.threeten.bp.temporal.ChronoUnit.SECONDS);
                        break;
                    case 5:
                        dateTime = dateTime.truncatedTo(org.threeten.bp.temporal.ChronoUnit.MINUTES);
                        break;
                    case 6:
                        dateTime = dateTime.truncatedTo(org.threeten.bp.temporal.ChronoUnit.HOURS);
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        dateTime = dateTime.truncatedTo(org.threeten.bp.temporal.ChronoUnit.DAYS);
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // Day and month are reset after the time truncation, so when both checks pass
                // 2017-08-23T14:37 becomes 2017-01-01T00:00.
                if (precision.isCoarserThan(CalendarUnit.DAY)) {
                    dateTime = dateTime.withDayOfMonth(1);
                }
                if (precision.isCoarserThan(CalendarUnit.MONTH)) {
                    dateTime = dateTime.withMonth(1);
                }
                // The coarsest precisions round the year down to a decade, century or millennium.
                switch (precision.ordinal()) {
                    // Integer division truncates toward zero: 2017 becomes 2010, 2000 and 2000
                    // under ordinals 10, 11 and 12, while year -15 goes up to -10 under ordinal
                    // 10.
                    case 10:
                        dateTime = dateTime.withYear(dateTime.toLocalDate().getYear() / 10 * 10);
                        break;
                    case 11:
                        dateTime = dateTime.withYear(dateTime.toLocalDate().getYear() / 100 * 100);
                        break;
                    case 12:
                        dateTime = dateTime.withYear(dateTime.toLocalDate().getYear() / 1000 * 1000);
                        break;
                    default:
                        break;
                }
                // The min test runs first, so if min were after max every value earlier than min
                // would still return min.
                return dateTime.isBefore(min)
                        ? min
                        : dateTime.isAfter(max)
                        ? max
                        : dateTime;
            }

            PrecisionTruncator() {
                super(1);
            }
        }

        // The truncator cuts to the precision argument, not to whatever ValueSetter left in the
        // store.
        this.dateTimeStore.updateWith(
                new PrecisionTruncator()
        );
        return result;
    }

    /**
     * A null stored precision, or one with a greater ordinal than newMinPrecision, is replaced
     * through applyPrecision, which also re-truncates the value; an equal or smaller ordinal
     * leaves both stores untouched.
     */
    public final void enforceMinPrecision(CalendarUnit newMinPrecision) {
        CalendarUnit value;
        Intrinsics.checkParameterIsNotNull(newMinPrecision, "newMinPrecision");
        value = this.precisionStore.getValue();
        if ((value == null) || value.compareTo(newMinPrecision) > 0) {
            this.applyPrecision(newMinPrecision);
        }
    }

    public final WritableField<CharSequence> selectorText;
    public final WritableField<CharSequence> unspecifiedTimeText;
    public final WritableField<CharSequence> unspecifiedDayText;
    public final WritableField<CharSequence> unspecifiedMonthText;
    public final WritableField<CharSequence> unspecifiedDateText;
    public final Field2<CalendarUnit> precisionSelector;
    public final WritableField<CalendarUnit> minPrecision;
    public final WritableField<LocalDateTime> maxDate;
    public final WritableField<LocalDateTime> minDate;
    public final MutableField<CalendarUnit> precisionStore;
    public final MutableField<LocalDateTime> dateTimeStore;
}
