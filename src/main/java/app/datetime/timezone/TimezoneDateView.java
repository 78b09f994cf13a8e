/*
 * Builds a date-time entry view: a picker toolbar whose subtitle shows and changes the timezone,
 * above a sideways-scrolling row of preset buttons. All state lives in the one selectedDate field.
 * The constructor derives date, precision and timezone fields from it with bidirectional maps, and
 * each write copies the current entry with only one part replaced. The picker model, the dialogs
 * opened by showDatePicker and the preset buttons all write through those derived fields. Tapping
 * the subtitle hands off to TimezonePickerClickListener, which uses timezones and
 * timezoneSelector. The toolbar and pickerState must exist before addPresetButton runs, since it
 * reads both.
 */
package app.datetime.timezone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.syvorix.android.femaentities.entities.Timezone;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.data.async.Observable;
import view.binding.ViewBindingsKt;
import app.calendar.view.DateTimeModel;
import app.calendar.view.DateTimePickerView;
import app.calendar.view.DateTimeSelectorView;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.datetime.ConsumedEntityTimeInfo;
import app.ui.util.CalendarUnit;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.ui.util.ColorScheme.ThemedColorScheme;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.ViewUtils;

import java.util.List;

public final class TimezoneDateView extends LinearLayout {

    /**
     * Picker header. It also supplies the theme style for the preset buttons and the primary color
     * for the subtitle icon.
     */
    public final DateTimePickerView toolbar;
    /**
     * Holds the preset buttons inside the horizontal scroll view.
     */
    public final LinearLayout presetContainer;
    /**
     * Single source of truth for date, precision and timezone; the derived fields read from and
     * write back to it.
     */
    public final MutableField<ConsumedEntityTimeInfo> selectedDate;
    /**
     * Candidate timezones for the short-list dialog. The value is read when the subtitle is
     * tapped.
     */
    public final Field2<List<Pair<Timezone, org.threeten.bp.ZoneId>>> timezones;
    /**
     * Opens the full timezone selector. It is called when the short list is skipped or its other
     * row is tapped.
     */
    public final Function0<Unit> timezoneSelector;
    /**
     * Tint as a field, used for the toolbar and, darkened, for the preset row background.
     */
    public final Field2<Integer> tintColor;
    /**
     * Model shared by the toolbar and by every DateTimeSelectorView opened from this view.
     */
    public final DateTimeModel pickerState;

    public TimezoneDateView(Context context, Field2<? extends List<? extends Pair<Timezone, ? extends org.threeten.bp.ZoneId>>> bestTimezones, MutableField<ConsumedEntityTimeInfo> selectedDate, Observable<Integer> tint, Function0<Unit> timezoneSelector) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bestTimezones, "bestTimezones");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedDate, "selectedDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timezoneSelector, "timezoneSelector");
        // The cast only narrows the wildcard types; the same field object is kept.
        this.timezones = (Field2<List<Pair<Timezone, org.threeten.bp.ZoneId>>>) (Field2) bestTimezones;
        this.selectedDate = selectedDate;
        this.timezoneSelector = timezoneSelector;
        this.tintColor = ViewUtils.toField(tint, context);
        // Horizontal padding of the preset row, applied on both sides.
        int padding = Dimens.DP8;
        // Stacks the picker above the preset row.
        this.setOrientation(LinearLayout.VERTICAL);
        // Two-way view of the selected date-time. A write copies the current entry with mask 6
        // (bits 2 and 4), which keeps precision and timezone and replaces only the date.
        final MutableField localDate = this.selectedDate.mapBidirectional(LocalDateGetter.INSTANCE, new Function1<org.threeten.bp.LocalDateTime, ConsumedEntityTimeInfo>() {
            public final ConsumedEntityTimeInfo invoke(org.threeten.bp.LocalDateTime it) {
                return ConsumedEntityTimeInfo.copy$default(TimezoneDateView.this.selectedDate.getValue(), it, (CalendarUnit) null, (Pair) null, 6);
            }
        });
        // Two-way view of the precision. Mask 5 (bits 1 and 4) keeps date and timezone and
        // replaces only the precision.
        MutableField timePrecision = this.selectedDate.mapBidirectional(PrecisionGetter.INSTANCE, new Function1<CalendarUnit, ConsumedEntityTimeInfo>() {
            public final ConsumedEntityTimeInfo invoke(CalendarUnit it) {
                return ConsumedEntityTimeInfo.copy$default(TimezoneDateView.this.selectedDate.getValue(), (org.threeten.bp.LocalDateTime) null, it, (Pair) null, 5);
            }
        });
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(localDate, "localeDate");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(timePrecision, "timePrecision");
        // The model reads and writes the entry only through the two derived fields above.
        this.pickerState = new DateTimeModel(localDate, timePrecision, null);
        this.pickerState.selectorText.setValue(ViewUtils.getString(StringResources2.utils_datetime_unspecified_date));
        // The selectable range runs from the start of 1900 to the start of the day three days
        // after today. For example, if the view is built on the 10th, the limit is the 13th at
        // 00:00.
        this.pickerState.minDate.setValue(org.threeten.bp.LocalDateTime.of(1900, 1, 1, 0, 0));
        this.pickerState.maxDate.setValue(org.threeten.bp.LocalDate.now().plusDays(3L).atStartOfDay());
        Context context1 = this.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context1, "getContext()");
        // The toolbar callback opens the selector dialog at whichever unit the toolbar reports.
        this.toolbar = new DateTimePickerView(context1, this.pickerState, (Field2) null, this.tintColor, new Function1<CalendarUnit, Unit>() {
            public final Unit invoke(CalendarUnit it) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                TimezoneDateView.showDatePicker(TimezoneDateView.this, it);
                return Unit.INSTANCE;
            }
        });
        DateTimePickerView pickerView = this.toolbar;
        // Maps each precision to a listener that opens the picker at that unit, so the toolbar's
        // click action follows the current precision.
        Field2 clickListeners = this.pickerState.precisionStore.map(new Function1<CalendarUnit, View.OnClickListener>() {
            public final View.OnClickListener invoke(CalendarUnit it) {
                return new PresetClickListener(TimezoneDateView.this, it);
            }
        });
        ViewBindingsKt.setOnClickListener(pickerView, clickListeners);
        // Two-way view of the timezone pair, written through SelectionStateMapper. The same field
        // goes to the subtitle's click listener, so a choice made in the dialog lands in the
        // entry.
        MutableField timezoneState = this.selectedDate.mapBidirectional(SelectedTimezoneGetter.INSTANCE, new SelectionStateMapper(this));
        // Subtitle text follows the timezone: its zone id, or the no-timezone string when it is
        // null.
        ViewUtils.bind(this.toolbar.getSubtitleView(), timezoneState.map(TimezoneLabelMapper.INSTANCE), TextSetter.INSTANCE);
        Drawable timezoneIcon = this.getResources().getDrawable(DrawableIds.ic_timezone_black_24dp);
        // 16dp icon size in pixels. Bounds must be set here because setCompoundDrawablesRelative
        // draws a drawable at the bounds it already has.
        final int subtitleIconSize = ViewUtils.dpToPx(this, 16);
        timezoneIcon.setBounds(0, 0, subtitleIconSize, subtitleIconSize);
        // Recolors the icon drawable whenever the toolbar's primary color changes; the same
        // drawable becomes the subtitle's start drawable below.
        ViewUtils.bind(this.toolbar.getSubtitleView(), this.toolbar.getStyle().primaryColor, new TintSetter(timezoneIcon));
        int subtitleV = ViewUtils.dpToPx(this, 8);
        // Start padding is the icon width plus 8dp, 24dp in all, and end padding is 8dp.
        ViewUtils.setPaddingStart(this.toolbar.getSubtitleView(), subtitleIconSize + subtitleV);
        ViewUtils.setPaddingEnd(this.toolbar.getSubtitleView(), subtitleV);
        this.toolbar.getSubtitleView().setCompoundDrawablePadding(ViewUtils.dpToPx(this, 4));
        this.toolbar.getSubtitleView().setCompoundDrawablesRelative(timezoneIcon, (Drawable) null, (Drawable) null, (Drawable) null);
        this.timezones.getValue();
        // Whether a tap shows the short list or the full selector is decided at click time, from
        // the timezones then present.
        this.toolbar.getSubtitleView().setOnClickListener((View.OnClickListener) (new TimezonePickerClickListener(this, timezoneState)));
        // setForeground on a LinearLayout needs API 23, so older devices get no foreground
        // drawable on the toolbar.
        if (Build.VERSION.SDK_INT >= 23) {
            this.toolbar.setForeground(this.getResources().getDrawable(DrawableIds.item_background, null));
        }

        this.addView((View) this.toolbar);
        // Row of preset shortcuts below the picker
        Context hscrollViewContext = this.getContext();
        // Wraps the presets so they can scroll sideways when they do not fit the width.
        HorizontalScrollView hscrollView = new HorizontalScrollView(hscrollViewContext);
        hscrollView.setHorizontalScrollBarEnabled(false);
        ViewBindingsKt.setBackgroundColor(hscrollView, this.tintColor.map(PixelConverter.INSTANCE));
        // Fill viewport stretches the container to the scroll view's width, so center gravity can
        // center the buttons when they fit.
        hscrollView.setFillViewport(true);
        this.addView((View) hscrollView);
        Context presetContainerContext = this.getContext();
        this.presetContainer = new LinearLayout(presetContainerContext);
        hscrollView.addView((View) this.presetContainer);
        this.presetContainer.setPadding(padding, 0, padding, 0);
        this.presetContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        // Read once, so every preset date is relative to the moment the view was built, not the
        // moment a button is tapped.
        org.threeten.bp.LocalDateTime now = org.threeten.bp.LocalDateTime.now();
        // Buttons appear in call order, and each pairs a date with the precision it is shown at.
        this.addPresetButton(StringResources2.utils_datetime_now, now, CalendarUnit.MINUTE);
        this.addPresetButton(StringResources2.utils_datetime_today, now, CalendarUnit.DAY);
        // The unspecified preset sets both date and precision to null.
        this.addPresetButton(StringResources2.utils_datetime_unspecified_date, (org.threeten.bp.LocalDateTime) null, (CalendarUnit) null);
        this.addPresetButton(StringResources2.utils_datetime_yesterday, now.minus(1L, org.threeten.bp.temporal.ChronoUnit.DAYS), CalendarUnit.DAY);
        this.addPresetButton(StringResources2.utils_datetime_this_month, now, CalendarUnit.MONTH);
        // plusMonths(-1) clamps to the last valid day of the month, so March 31 becomes February
        // 28 or 29.
        this.addPresetButton(StringResources2.utils_datetime_last_month, now.plusMonths(-1L), CalendarUnit.MONTH);
        this.addPresetButton(StringResources2.utils_datetime_this_year, now, CalendarUnit.YEAR);
        this.addPresetButton(StringResources2.utils_datetime_last_year, now.plusYears(-1L), CalendarUnit.YEAR);
    }

    public final DateTimePickerView getToolbar() {
        return this.toolbar;
    }

    /**
     * Adds one borderless button styled from the toolbar theme; the toolbar must already exist
     * when this is called.
     */
    public final void addPresetButton(int text, final org.threeten.bp.LocalDateTime date, final CalendarUnit precision) {
        Button presetButton = new Button(this.getContext(), null, android.R.attr.borderlessButtonStyle);
        presetButton.setText(text);
        ThemedColorScheme style = this.toolbar.getStyle();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(presetButton, "$this$applyPrimaryTheme");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(style, "style");
        ViewStyles.applyTextStyle(presetButton, style);
        presetButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Precision is written before the date, and each write goes through its own
                // derived field into selectedDate.
                TimezoneDateView.this.pickerState.precisionStore.setValue(precision);
                TimezoneDateView.this.pickerState.dateTimeStore.setValue(date);
            }
        });
        presetButton.setMinHeight(Dimens.DP48);
        presetButton.setMinWidth(Dimens.DP64);
        this.presetContainer.addView(presetButton);
    }

    /**
     * Opens a selector dialog bound to the shared picker model, focused on the given unit.
     */
    public static final void showDatePicker(TimezoneDateView timezoneView, CalendarUnit precision) {
        DateTimeSelectorView selectorView = new DateTimeSelectorView(timezoneView.getContext(), timezoneView.pickerState);
        CalendarUnit activeSelector = precision;
        // A missing precision, as after the unspecified preset, starts the selector at the year.
        if (precision == null) {
            activeSelector = CalendarUnit.YEAR;
        }

        selectorView.setCurrentActiveSelector(activeSelector);
        // The selection listener is attached after show; picking a date-time then closes the
        // dialog through DialogDismisser.
        final androidx.appcompat.app.AlertDialog dialog = selectorView.createDialog();
        dialog.show();
        selectorView.setOnDateTimeSelected(new DialogDismisser(dialog));
    }
}
