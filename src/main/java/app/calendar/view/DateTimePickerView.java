/*
 * Builds a toolbar-style header that shows a DateTimeModel's value as a row of labels: year,
 * month, day, hour, minute, and AM/PM on a 12-hour clock. Separators sit between the parts, a
 * one-line subtitle can appear below, and a row of icon buttons sits on the right. Each label is a
 * PrecisionLabel whose visibility, text and active state are bound to Field2 values. Its alpha is
 * recomputed whenever its active state changes or it is enabled or disabled. Which parts show
 * depends on the model's precisionSelector. Tapping a part passes its unit to onPrecisionChanged,
 * but only while the unit passes minPrecision's includes check. While the view is attached,
 * onPreDraw centers the value row and the subtitle whenever they fit beside the buttons.
 */
package app.calendar.view;

import app.util.ViewUtils;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.ConstantState;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.operators.SelectByFlag;
import view.binding.ViewBindingsKt;
import app.ui.util.CalendarUnit;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.ui.util.ColorScheme.ThemedColorScheme;
import fema.io.pool.Strings;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDateTime;

public final class DateTimePickerView extends LinearLayout implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Side length of each toolbar button and minimum height of the content column. It is set to
     * 56dp in the static block, and createButton also uses it to center 24dp icons.
     */
    public static final int buttonSize;
    /**
     * A color scheme chosen by whether toolbarColor is light (IntBooleanMapper). The labels, the
     * subtitle and the buttons all share it.
     */
    public final ThemedColorScheme style;
    public final LinearLayout contentColumn;
    public final LinearLayout valueRow;
    public final TextView subtitleView;
    public final LinearLayout buttonRow;
    public final PrecisionLabel unspecifiedLabel;
    public final Field2<Integer> toolbarColor;
    /**
     * Receives the unit of a tapped field label.
     */
    public final Function1<CalendarUnit, Unit> onPrecisionChanged;
    /**
     * May be null. In that case every field label stays active (see addField).
     */
    public final Field2<CalendarUnit> precision;
    public final DateTimeModel config;

    public final class PrecisionLabel extends TextView {
        /**
         * The last alpha that updateAlpha requested. It starts at 1 to match a new view, so an
         * animation runs only when the target actually changes.
         */
        public float alpha;
        public final Field2<Boolean> active;
        public final Field2<CharSequence> text;
        public final Field2<Boolean> visible;

        public PrecisionLabel(Field2<Boolean> visible,
                              Field2<Boolean> active,
                              Field2<? extends CharSequence> text,
                              Field2<Boolean> subtitleViewVisible) {
            super(DateTimePickerView.this.getContext());
            this.visible = visible;
            this.active = active;
            this.text = (Field2<CharSequence>) text;
            this.alpha = 1f;
            setGravity(Gravity.CENTER);
            setTextSize(16f);
            setTypeface(Typeface.DEFAULT_BOLD);
            int padding = Dimens.DP8;
            setPadding(0, padding, 0, padding);
            // Labels get the full button height only while a subtitle is shown
            ViewBindingsKt.setMinimumHeight(this, (Field2) subtitleViewVisible.map(new SelectByFlag(ViewUtils.dpToPx(this, 32), buttonSize)));
            ViewStyles.applyPrimaryTheme(this, getStyle());
            ViewStyles.applyItemBackground(this, getStyle());
            ViewBindingsKt.setVisible(this, this.visible);
            ViewBindingsKt.setText(this, this.text);
            // LabelRefresher calls updateAlpha again every time active changes.
            ViewUtils.bind(this, this.active, LabelRefresher.INSTANCE);
        }

        /**
         * Targets 1 for an enabled, active label, 0.7 for an enabled, inactive label, and 0.5 for
         * a disabled label such as a separator. It animates only when the target differs from the
         * stored alpha.
         */
        public final void updateAlpha() {
            float toAlpha;
            if (isEnabled()) {
                toAlpha = this.active.getValue() ? 1.0f : 0.7f;
            } else {
                toAlpha = 0.5f;
            }
            if (toAlpha != this.alpha) {
                this.alpha = toAlpha;
                animate().alpha(toAlpha);
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            // This override is how addSeparator's setEnabled(false) dims separators to 0.5.
            super.setEnabled(enabled);
            updateAlpha();
        }
    }

    public DateTimePickerView(Context context, DateTimeModel config, Field2<? extends CalendarUnit> precision, Field2<Integer> toolbarColor, Function1<? super CalendarUnit, Unit> activePrecisionSetter) {
        super(context);
        this.config = config;
        this.precision = (Field2<CalendarUnit>) precision;
        this.toolbarColor = toolbarColor;
        this.onPrecisionChanged = (Function1<CalendarUnit, Unit>) activePrecisionSetter;
        // Bound to toolbarColor, so the scheme follows later color changes. The view's own
        // background is bound to the same field further down.
        this.style = new ThemedColorScheme(toolbarColor.map(IntBooleanMapper.INSTANCE));
        int padding = Dimens.DP8;
        int margin = Dimens.DP16;
        setGravity(Gravity.CENTER_VERTICAL);
        this.contentColumn = new LinearLayout(getContext());
        this.contentColumn.setMinimumHeight(buttonSize);
        this.contentColumn.setOrientation(VERTICAL);
        this.contentColumn.setGravity(Gravity.CENTER_VERTICAL);
        addView(this.contentColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        this.valueRow = new LinearLayout(getContext());
        this.valueRow.setGravity(Gravity.CENTER_VERTICAL);
        this.contentColumn.addView(this.valueRow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // True while the subtitle has text. It drives the subtitle's visibility and every label's
        // minimum height.
        MutableField hasSubtitle = new MutableState(Boolean.FALSE);
        this.subtitleView = new TextView(getContext()) {
            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                super.onTextChanged(text, start, lengthBefore, lengthAfter);
                boolean empty = text == null || text.length() == 0;
                hasSubtitle.setValue(Boolean.valueOf(!empty));
            }
        };
        ViewUtils.setVerticalPadding(this.subtitleView, padding);
        ViewUtils.setHorizontalPadding(this.subtitleView, margin);
        ViewStyles.applyBackgroundStyle(this.subtitleView, style);
        ViewBindingsKt.setVisible(this.subtitleView, hasSubtitle);
        this.subtitleView.setMaxLines(1);
        this.subtitleView.setMinimumWidth(ViewUtils.dpToPx(this, 48));
        this.subtitleView.setGravity(Gravity.CENTER);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyles.applyTextStyle(this.subtitleView, style);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The negative top margin pulls the subtitle 8dp up, closer to the value row.
        params.topMargin = -padding;
        this.contentColumn.addView(this.subtitleView, params);
        this.buttonRow = new LinearLayout(getContext());
        addView(this.buttonRow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ViewBindingsKt.setBackgroundColor(this, this.toolbarColor);
        // A leading 16dp spacer, matched by the trailing spacer added at the end of the
        // constructor.
        this.valueRow.addView(new Space(getContext()), margin, LayoutParams.MATCH_PARENT);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The negative margins widen the unspecified label by 16dp on each side. Its own 16dp
        // padding keeps the text inside that extra width.
        params.leftMargin = -margin;
        params.rightMargin = -margin;
        // Shown only while precisionStore holds no value, and always active.
        this.unspecifiedLabel = new PrecisionLabel(this.config.precisionStore.isNull(), ParcelUtil.findOrCreateField(Boolean.valueOf(true)), this.config.selectorText, hasSubtitle);
        ViewUtils.setPaddingLeft(this.unspecifiedLabel, margin);
        ViewUtils.setPaddingRight(this.unspecifiedLabel, margin);
        this.valueRow.addView(this.unspecifiedLabel, params);
        // The year shows whenever precisionStore has a value. Each later part shows through
        // precisionVisible. Minute and AM/PM reuse the HOUR check, so they appear and disappear
        // together with the hour.
        addField(this.config.precisionStore.isNotNull(), CalendarUnit.YEAR, this.config.dateTimeStore.map(TextFormatter.NUMERIC), hasSubtitle);
        addSeparator(">", precisionVisible(CalendarUnit.MONTH), hasSubtitle);
        addField(precisionVisible(CalendarUnit.MONTH), CalendarUnit.MONTH, this.config.dateTimeStore.map(TextFormatter.NAME), hasSubtitle);
        addSeparator(">", precisionVisible(CalendarUnit.DAY), hasSubtitle);
        addField(precisionVisible(CalendarUnit.DAY), CalendarUnit.DAY, this.config.dateTimeStore.map(new FieldFormatter(0, this)), hasSubtitle);
        addSeparator(" ", precisionVisible(CalendarUnit.HOUR), hasSubtitle);
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        // Formats the hour for the device's 12- or 24-hour clock
        final class HourText extends Lambda<String> implements Function1<LocalDateTime, String> {
            public HourText() {
                super(1);
            }

            @Override
            public String invoke(LocalDateTime dateTime) {
                // On a 12-hour clock noon and midnight read as 12
                return dateTime == null ? null
                        : padZero(DateTimePickerView.this, is24HourFormat ? (int) dateTime.toLocalTime().getHour() : (dateTime.toLocalTime().getHour() + 11) % 12 + 1, is24HourFormat ? 2 : 1);
            }
        }
        addField(precisionVisible(CalendarUnit.HOUR), CalendarUnit.HOUR, this.config.dateTimeStore.map(new HourText()), hasSubtitle);
        addSeparator(":", precisionVisible(CalendarUnit.HOUR), hasSubtitle);
        addField(precisionVisible(CalendarUnit.HOUR), CalendarUnit.MINUTE, this.config.dateTimeStore.map(new FieldFormatter(1, this)), hasSubtitle);
        // The AM/PM part exists only on a 12-hour clock. Its label carries the HOUR unit, so
        // tapping it opens the same page as the hour.
        if (!is24HourFormat) {
            addSeparator(" ", precisionVisible(CalendarUnit.HOUR), hasSubtitle);
            // Pattern "a" prints the AM/PM marker in the default locale. One formatter is created
            // per view and read through FieldFormatter's index 2.
            SimpleDateFormat amPmFormat = new SimpleDateFormat("a");
            addField(precisionVisible(CalendarUnit.HOUR), CalendarUnit.HOUR, this.config.dateTimeStore.map(new FieldFormatter(2, amPmFormat)), hasSubtitle);
        }
        this.valueRow.addView(new Space(getContext()), margin, LayoutParams.MATCH_PARENT);
    }

    /**
     * Inserts leading zeros until the text reaches minLength. For example, 7 with length 2 gives
     * "07", 42 stays "42", and a length of 1 never pads. The pooled builder is returned in the
     * finally block even if appending throws.
     */
    public static final String padZero(DateTimePickerView view, int value, int minLength) {
        StringBuilder sb = Strings.builderPool.acquire();
        String toString;
        try {
            sb.append(value);
            while (sb.length() < minLength) {
                sb.insert(0, '0');
            }
            toString = sb.toString();
        } finally {
            Strings.builderPool.release(sb);
        }
        return toString;
    }

    /**
     * True while precisionSelector is non-null and compares at or below targetPrecision (see
     * PrecisionCheck).
     */
    public final Field2<Boolean> precisionVisible(CalendarUnit targetPrecision) {
        return this.config.precisionSelector.map(new PrecisionCheck(targetPrecision));
    }

    public final void addField(Field2<Boolean> visible, CalendarUnit unit, Field2<? extends CharSequence> text, Field2<Boolean> hasSubtitle) {
        Field2 active;
        Field2 maxClick;
        if (this.precision == null) {
            active = ConstantState.TRUE_STATE;
        } else {
            // The label is inactive only when precision holds a unit other than this label's unit,
            // precisionSelector is set, and precisionSelector compares at or below that precision
            // (see PrecisionFilter).
            active = ParcelUtil.combineTwoFields(this.precision, this.config.precisionSelector, new PrecisionFilter(unit));
        }
        PrecisionLabel label = new PrecisionLabel(visible, active, text, hasSubtitle);
        label.setMinWidth(Dimens.DP24);
        int padding = Dimens.DP4;
        ViewUtils.setPaddingLeft(label, padding);
        ViewUtils.setPaddingRight(label, padding);
        // Clickable only while the maximum precision includes this unit
        final class MaxClickMapper extends Lambda<View.OnClickListener> implements Function1<CalendarUnit, View.OnClickListener> {
            public MaxClickMapper() {
                super(1);
            }

            @Override
            public View.OnClickListener invoke(CalendarUnit max) {
                // For units that fail the includes check, the mapped value is null rather than a
                // listener.
                return max.includes(unit) ? new PrecisionClickListener(this) : null;
            }

            /**
             * A click on the label hands the label's unit to onPrecisionChanged, to open its page.
             */
            final class PrecisionClickListener implements View.OnClickListener {
                PrecisionClickListener(MaxClickMapper owner) {
                }

                @Override
                public void onClick(View v) {
                    DateTimePickerView.this.onPrecisionChanged.invoke(unit);
                }
            }
        }
        maxClick = this.config.minPrecision.map(new MaxClickMapper());
        ViewBindingsKt.setOnClickListener(label, maxClick);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The negative margins cancel the 4dp padding, so neighbouring labels sit as close as they
        // would without padding while each keeps a wider touch area.
        params.leftMargin = -padding;
        params.rightMargin = -padding;
        this.valueRow.addView(label, params);
    }

    public final void addSeparator(String text, Field2<Boolean> visible, Field2<Boolean> hasSubtitle) {
        // A separator is never active and is disabled, so it stays at 0.5 alpha with fixed text.
        PrecisionLabel label = new PrecisionLabel(visible, ParcelUtil.findOrCreateField(Boolean.valueOf(false)), ParcelUtil.findOrCreateField(text), hasSubtitle);
        label.setMinWidth(Dimens.DP8);
        label.setEnabled(false);
        this.valueRow.addView(label);
    }

    /**
     * Appends an icon button to the right-hand row, so buttons appear in the order of the calls.
     * The padding is (56dp − 24dp) / 2 = 16dp on each side, which centers a 24dp icon.
     */
    public final ImageButton createButton(int iconResId, Function0<Unit> onClickListener) {
        ImageButton button = new ImageButton(getContext());
        ViewStyles.applyCardStyle(button, getStyle());
        ViewStyles.applyImageTint(button, getStyle());
        button.setImageResource(iconResId);
        button.setOnClickListener(new ClickAdapter(onClickListener));
        int padding = (buttonSize - Dimens.DP24) / 2;
        button.setPadding(padding, padding, padding, padding);
        this.buttonRow.addView(button, buttonSize, buttonSize);
        return button;
    }

    public final ThemedColorScheme getStyle() {
        return this.style;
    }

    public final TextView getSubtitleView() {
        return this.subtitleView;
    }

    /**
     * Wraps the Runnable in a RunnableClickListener and replaces any earlier listener on the
     * unspecified label.
     */
    public final void setOnUnspecifiedLabelClickListener(Runnable runnable) {
        this.unspecifiedLabel.setOnClickListener(new RunnableClickListener(runnable));
    }

    /**
     * The first offsets are applied directly. Later changes animate.
     */
    public boolean firstLayout = true;
    /**
     * offsetX is the value row's last applied translation and offsetY is the subtitle's; both are
     * horizontal. Any offset onPreDraw computes is either 0 or a positive room-based value, never
     * -1, so the first pass always applies.
     */
    public float offsetX = -1f;
    public float offsetY = -1f;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while the view is attached and is removed again in
        // onDetachedFromWindow.
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(this);
    }

    // Centers the value row and the subtitle when they fit beside the buttons
    @Override
    public boolean onPreDraw() {
        float x;
        float y;
        // Example: the view is 400px wide, the button row is 112px and 16dp is 32px, leaving 256px
        // of room. A 200px value row fits, so it shifts by (400−200)/2 = 100px. If the wider of
        // the two children exceeds the room, both go back to 0.
        if (Math.max(this.valueRow.getWidth(), this.subtitleView.getWidth()) <= (getWidth() - this.buttonRow.getWidth()) - ViewUtils.dpToPx(this, 16)) {
            x = ((float) (getWidth() - this.valueRow.getWidth())) / 2.0f;
            y = ((float) (getWidth() - this.subtitleView.getWidth())) / 2.0f;
        } else {
            x = 0.0f;
            y = 0.0f;
        }
        // onPreDraw runs before every frame, so the views are touched only when an offset changes.
        if (!(this.offsetX == x && this.offsetY == y)) {
            this.offsetX = x;
            this.offsetY = y;
            if (this.firstLayout) {
                this.firstLayout = false;
                this.valueRow.setTranslationX(this.offsetX);
                this.subtitleView.setTranslationX(this.offsetY);
            } else {
                this.valueRow.animate().translationX(this.offsetX);
                this.subtitleView.animate().translationX(this.offsetY);
            }
        }
        // Returning true lets the frame draw.
        return true;
    }

    static {
        buttonSize = Dimens.DP56;
    }
}
