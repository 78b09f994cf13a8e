/*
 * A date entry widget built from three numeric fields for day, month and year, placed in the
 * device's date order with dash separators and an error line beneath. Each field's text watcher
 * strips non-digits, writes the parsed number into the MutableField handed to the constructor,
 * trims the length, moves focus on when the field is full, then runs validate and calls
 * onSomethingChangesListener. Bindings run the other way, so a field value set from outside
 * rewrites the text, and setTextIfChanged skips writes that would change nothing. validate checks
 * the fields against the optional minDate and maxDate and flags one field per error, while
 * precision and dateTime read the fields only after validate passes.
 */
package app.ui.widget

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.LinearLayout
import android.widget.TextView
import app.dataflow.MutableField
import app.ui.widget.textView
import fema.moviesfad.R
import app.ui.util.ColorUtils
import app.ui.util.Dimens
import app.util.ViewUtils.getString
import view.binding.bindWithListener as set
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.core.view.ViewCompat
import kotlin.math.min
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.Year
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * The three MutableFields are kept as the widget's own state, so the caller and the widget both
 * read and write the same day, month and year.
 */
class DateInputLayout(
    context: Context,
    dayOfMonth: MutableField<Int?>,
    month: MutableField<Month?>,
    year: MutableField<Int?>
) : LinearLayout(context), OnGlobalLayoutListener, KeyAwareEditText.OnKeyEventListener, OnFocusChangeListener {

    /**
     * Parses only while the month field has focus, because once focus leaves, onFocusChange
     * replaces the digits with a month name that must not be parsed back.
     */
    private class MonthWatcher(private val hintLayout: HintEditLayout, private val owner: DateInputLayout) : TextWatcher {
        override fun beforeTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            var maxDigits = -1
            if (hintLayout.editText.hasFocus()) {
                owner.removeNonDigits(editable)
                // Empty or unparsable text becomes 0 and clears the month, as do values out of
                // range; for example "13" gives null and "7" gives JULY.
                val time = editable.toString().toIntOrNull() ?: 0
                if (time < 1 || time > 12) {
                    owner.monthState.value = null
                } else {
                    owner.monthState.value = Month.of(time)
                }
                // A leading digit above 1 can only be a single-digit month
                maxDigits = if (editable.isNotEmpty() && editable[0] - '0' > 1) 1 else 2
            }
            // Without focus maxDigits stays -1, so nothing is trimmed, but validation and the
            // change listener still run.
            owner.limitLength(maxDigits, editable, hintLayout)
        }
    }

    private class DayWatcher(private val hintLayout: HintEditLayout, private val owner: DateInputLayout) : TextWatcher {
        override fun beforeTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            owner.removeNonDigits(editable)
            // An empty field clears the day; no range check happens here, so "0" is stored as 0
            // and validate reports it.
            val day = if (editable.isEmpty()) null else editable.toString().toInt()
            owner.dayOfMonth.value = day
            // A leading digit above 3 can only be a single-digit day
            val maxDigits = if (editable.isNotEmpty() && editable[0] - '0' > 3) 1 else 2
            // A full field such as "4" (one digit allowed) or "12" moves focus on to the next
            // field.
            owner.limitLength(maxDigits, editable, hintLayout)
        }
    }

    private class YearWatcher(private val hintLayout: HintEditLayout, private val owner: DateInputLayout) : TextWatcher {
        override fun beforeTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            owner.removeNonDigits(editable)
            val mYearDate = owner.year
            val maxYear = owner.maxDate?.year
            val minYear = owner.minDate?.year
            // Expands a two-digit year into the century that fits the min/max range
            val parsedYear = if (editable.length == 2 && (minYear != null || maxYear != null)) {
                val parsed = editable.toString().toIntOrNull() ?: 0
                val newYear = parsed * 100
                // Expansion is tried only when reading the two digits as a century (parsed*100 to
                // parsed*100+99) falls outside the bounds; for max 2024, "95" reads as 9500..9599,
                // which is above 2024, so it is expanded.
                if (!((maxYear == null || maxYear < 9999) && (minYear == null || minYear > 1000) && (maxYear != null && newYear > maxYear || minYear != null && newYear + 99 < minYear))) {
                    parsed
                } else {
                    // One bound is non-null on this branch, so the throw is never reached; the
                    // upper bound is preferred as the base.
                    val baseYear = maxYear ?: minYear ?: throw IllegalStateException()
                    // With max 2024 and "95": 2000 + 95 = 2095, which the first loop steps down to
                    // 1995.
                    var targetYear = baseYear / 100 * 100 + parsed
                    while (maxYear != null && targetYear > maxYear) {
                        targetYear -= 100
                    }
                    while (minYear != null && targetYear < minYear) {
                        targetYear += 100
                    }
                    // If no century lands inside a narrow range, the raw two digits are kept and
                    // validate reports the range error.
                    if ((maxYear != null && targetYear > maxYear) || (minYear != null && targetYear < minYear)) {
                        parsed
                    } else {
                        // Prepending the century, "19" for 1995, makes the text four digits; the
                        // insert runs this watcher again and that run takes the plain-parse path.
                        editable.insert(0, (targetYear / 100).toString())
                        targetYear
                    }
                }
            } else {
                editable.toString().toIntOrNull()
            }

            mYearDate.value = parsedYear
            // The year always allows four digits, so focus moves on once a fourth digit is typed
            // at the end.
            owner.limitLength(4, editable, hintLayout)
        }
    }

    private val dayState: MutableField<Int?>
    private val monthState: MutableField<Month?>
    private val yearState: MutableField<Int?>
    /**
     * Short month name used when the month field is not focused; formatMonth synchronizes on it
     * before use.
     */
    private val monthNameFormat = SimpleDateFormat("MMM", Locale.getDefault())
    private val mediumDateFormat: DateFormat = android.text.format.DateFormat.getMediumDateFormat(context)

    /**
     * Locale's preferred month-and-year pattern, used by formatDate when a bound covers a whole
     * month.
     */
    private val bestDateFormat: DateFormat = SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMM, yyyy"), Locale.getDefault())
    /**
     * Four-digit year with a fixed locale, used when a bound covers a whole year.
     */
    private val yearFormat = SimpleDateFormat("yyyy", Locale.US)
    /**
     * Optional inclusive bounds read by validate and by the two-digit year expansion; null means
     * unbounded on that side.
     */
    var minDate: LocalDate? = null
    var maxDate: LocalDate? = null
    @JvmField val errorText: TextView = context.textView()
    /** The error text under the name the sign-up step reads it by. */
    @JvmField val errorView: TextView = errorText
    private val monthInput: HintEditLayout
    private val dayInput: HintEditLayout
    private val yearInput: HintEditLayout
    private val editTextContainer: LinearLayout

    /**
     * Whichever field ends up last in the locale's order.
     */
    val lastEditText: HintEditLayout
    /**
     * Called after every edit that goes through limitLength, once validation has run.
     */
    var onSomethingChangesListener: () -> Unit = {}

    init {
        dayState = dayOfMonth
        monthState = month
        yearState = year
        monthInput = createEditText()
        // Shows the number while the month field is focused and the short month name otherwise.
        monthInput.set(monthState) { newValue ->
            if (newValue == null) {
                setTextIfChanged(editText, "")
            } else {
                setTextIfChanged(editText, formatMonth(editText.hasFocus(), newValue.value))
            }
        }

        monthInput.editText.addTextChangedListener(MonthWatcher(monthInput, this))

        dayInput = createEditText()
        dayInput.set(dayState) { newValue ->
            val newText = newValue?.toString() ?: ""
            setTextIfChanged(editText, newText)
        }
        dayInput.editText.addTextChangedListener(DayWatcher(dayInput, this))

        yearInput = createEditText()
        // Comparing first keeps a value that matches the text from rewriting it, which would
        // retrigger YearWatcher and move the cursor.
        yearInput.set(yearState) { newValue ->
            val newText = newValue?.toString() ?: ""
            val oldText = editText.text?.toString() ?: ""
            if (newText != oldText) {
                setTextIfChanged(editText, newText)
            }
        }
        yearInput.editText.addTextChangedListener(YearWatcher(yearInput, this))

        orientation = VERTICAL

        editTextContainer = LinearLayout(context)
        addView(editTextContainer)
        monthInput.hint = resources.getQuantityString(R.plurals.utils_datetime_month, 1)
        dayInput.hint = resources.getQuantityString(R.plurals.utils_datetime_day, 1)
        yearInput.hint = resources.getQuantityString(R.plurals.utils_datetime_year, 1)
        // Input type 2 is the numeric class, so the keyboard offers digits.
        monthInput.editText.inputType = 2
        // Only the month field gets this listener; onFocusChange throws for any other view.
        monthInput.editText.onFocusChangeListener = this
        dayInput.editText.inputType = 2
        yearInput.editText.inputType = 2

        val format = getFormatDateOrder()
        var i = 0
        var lastEdit: HintEditLayout? = null
        while (i < format.size) {
            if (i > 0) {
                editTextContainer.addView(context.textView {
                    text = "-"
                })
            }
            // Zero width with wrap-content height, with widths shared in the ratio day 2, month 3,
            // year 4.
            val params = LayoutParams(0, -2)
            when (format[i]) {
                'd' -> params.weight = 2.0f
                'M' -> params.weight = 3.0f
                'y' -> params.weight = 4.0f
                else -> throw IllegalStateException("Invalid character ${format[i]}")
            }

            val currentLayout = when (format[i]) {
                'd' -> dayInput
                'M' -> monthInput
                'y' -> yearInput
                else -> throw IllegalStateException()
            }

            editTextContainer.addView(currentLayout, params)
            lastEdit = currentLayout
            val lastIndex = format.size - 1
            if (i < lastIndex) {
                // Action 5 is "next", so every field but the last offers a next key that moves
                // focus like a full field does.
                currentLayout.editText.imeOptions = 5
                currentLayout.editText.setOnEditorActionListener { v, actionId, _ ->
                    if (actionId == 5) {
                        advanceFocus(v.editableText)
                        true
                    } else {
                        false
                    }
                }

            }
            if (i > 0) {
                // Every field except the first gets the backspace handler, so backspace can step
                // back to the previous field.
                currentLayout.editText.setOnKeyEvent(this)
            }
            i++
        }
        // getFormatDateOrder always returns three entries, so the loop assigns lastEdit at least
        // once.
        lastEditText = lastEdit!!
        // Falls back to a caption style if the design error style cannot be applied.
        try {
            errorText.setTextAppearance(context, R.style.TextAppearance_Design_Error)
        } catch (e: Exception) {
            errorText.setTextAppearance(context, R.style.TextAppearance_AppCompat_Caption)
        }
        errorText.setTextColor(ColorUtils.getColor(context, R.color.md_red_500))
        // Invisible rather than gone, so space for the line stays reserved.
        errorText.visibility = INVISIBLE
        // Live region 1 is polite, so accessibility services announce changes to the error text.
        ViewCompat.setAccessibilityLiveRegion(errorText, 1)
        addView(errorText)
    }

    /** The picker's own day, month and year fields (the ones handed to the constructor). */
    @JvmField val dayText: MutableField<Int?> = dayState
    @JvmField val monthText: MutableField<Month?> = monthState
    @JvmField val yearText: MutableField<Int?> = yearState

    /**
     * Sets the three fields from the date; null clears all three.
     */
    fun setDate(date: LocalDate?) {
        dayState.value = date?.dayOfMonth
        monthState.value = date?.month
        yearState.value = date?.year
    }

    /**
     * Stepping i back after a deletion keeps the character that slides into slot i from being
     * skipped.
     */
    private fun removeNonDigits(editable: Editable) {
        var i = 0
        while (i < editable.length) {
            if (!Character.isDigit(editable[i])) {
                editable.delete(i, i + 1)
                i--
            }
            i++
        }
    }

    /**
     * Trims overflow so that the latest typing wins. With max 2 and "123", cursor at 3, the second
     * delete drops the front, leaving "23". With "912", cursor at 1 after typing 9 in front,
     * delete(1,2) removes the old "1", leaving "92", so typing overwrites.
     */
    private fun limitLength(maxDigits: Int, editable: Editable, layout: HintEditLayout) {
        if (maxDigits >= 0) {
            if (editable.length > maxDigits) {
                val selectionStart = layout.editText.selectionStart
                val end = min(editable.length, editable.length + selectionStart - maxDigits)
                editable.delete(selectionStart, end)
                if (selectionStart >= editable.length) {
                    editable.delete(0, editable.length - maxDigits)
                }
            }
            // Advances only when the field is full and the cursor is at its end, so editing in the
            // middle does not jump away.
            if (editable.length == maxDigits && layout.editText.selectionStart >= editable.length) {
                advanceFocus(editable)
            }
        }
        // Runs for every edit, including an unfocused month where maxDigits is -1.
        validate()
        (onSomethingChangesListener)()
    }

    /**
     * Action 0 is key-down and key code 67 is delete/backspace. When the field is empty or the
     * cursor sits at its start, focus moves to the nearest earlier field, found by matching
     * Editable identity in the container. The event is consumed in that case even if no earlier
     * field exists; otherwise false lets the normal deletion happen.
     */
    override fun onKeyEvent(extendedEditText: KeyAwareEditText, event: KeyEvent): Boolean {
        if (event.action == 0 && event.keyCode == 67) {
            if (extendedEditText.text!!.isEmpty() || extendedEditText.selectionStart == 0 && extendedEditText.selectionEnd == 0) {
                val currentText = extendedEditText.editableText
                var i = 0
                while (i < editTextContainer.childCount) {
                    val view1 = editTextContainer.getChildAt(i)
                    if (view1 is HintEditLayout && view1.editText.text === currentText) {
                        var j = i - 1
                        while (j >= 0) {
                            val view2 = editTextContainer.getChildAt(j)
                            if (view2 is HintEditLayout) {
                                editTextContainer.getChildAt(j).requestFocus()
                                return true
                            }
                            j--
                        }
                        return true
                    }
                    i++
                }
                return true
            } else {
                return false
            }
        }
        return false
    }

    /**
     * How much of a date was entered, as derived by precision from the most detailed non-null
     * field.
     */
    enum class Precision {
        DAY,
        MONTH,
        YEAR
    }

    /**
     * Formats a bound at the coarsest level it covers. With relax (lower bounds), day 1 shows
     * month and year, and January 1 shows only the year. Without relax (upper bounds), a last day
     * of month shows month and year, and December 31 shows only the year. The date is turned into
     * epoch millis at local midnight for the java.text formatters.
     */
    fun formatDate(localDate: LocalDate, relax: Boolean): String {
        val ms = ZonedDateTime.of(localDate.atStartOfDay(), ZoneId.systemDefault()).toInstant().toEpochMilli()
        if (relax) {
            if (localDate.dayOfMonth != 1) {
                return mediumDateFormat.format(ms)
            } else if (localDate.month != Month.JANUARY) {
                return bestDateFormat.format(ms)
            } else {
                return yearFormat.format(ms)
            }
        } else if (localDate.dayOfMonth != localDate.month.maxLength()) {
            return mediumDateFormat.format(ms)
        } else if (localDate.month != Month.DECEMBER) {
            return bestDateFormat.format(ms)
        } else {
            return yearFormat.format(ms)
        }
    }

    /**
     * With fill, or a number outside 1..12, the digits are returned as-is; otherwise the short
     * name comes from day 1 of that month in the current year.
     */
    fun formatMonth(fill: Boolean, month: Int): String {
        return if (!fill && month >= 1 && month <= 12) {
            // SimpleDateFormat is not thread-safe, hence the lock on the shared instance.
            synchronized(monthNameFormat) {
                val monthOfYear = Month.of(month)
                val year = Year.now().value
                val date = LocalDate.of(year, monthOfYear, 1)
                val monthName = monthNameFormat.format(ZonedDateTime.of(date.atStartOfDay(), ZoneId.systemDefault()).toInstant().toEpochMilli())
                monthName
            }
        } else {
            month.toString()
        }
    }

    /**
     * Checks run in a fixed order, and the first failure sets its message, tints one field and
     * returns false. The order is: year outside the bounds; month without year; month range; month
     * outside the bounds in a bound year; day without month; day beyond the month's length; day
     * outside the bounds in a bound month. Only a full pass clears the error.
     */
    fun validate(): Boolean {
        val min = minDate
        val max = maxDate
        val day = dayState.value
        val month = monthState.value
        val year = yearState.value
        val minYear = min?.year
        val minMonth = min?.month
        val minDay = min?.dayOfMonth
        val maxYear = max?.year
        val maxMonth = max?.month
        val maxDay = max?.dayOfMonth
        // A year outside the bounds fails at once; for min 2000, year 1999 errors before month or
        // day are looked at.
        if (year != null && (minYear != null && year < minYear || maxYear != null && year > maxYear)) {
            showDateRangeError()
            updateAllBackgrounds(true, false, false)
            return false
        } else {
            if (month != null) {
                if (year == null) {
                    setErrorText(context.getString(R.string.design_date_time_picker_error_month_without_year))
                    updateAllBackgrounds(true, false, false)
                    return false
                }

                val maxMonthValue = Month.DECEMBER
                val minMonthValue = Month.JANUARY
                if (month < minMonthValue || month > maxMonthValue) {
                    setErrorText(resources.getString(R.string.design_date_time_picker_error_invalid_month_range, minMonthValue, maxMonthValue))
                    updateAllBackgrounds(false, true, false)
                    return false
                }

                // For min 2000-03-15, year 2000 with FEBRUARY fails here, while year 2001 skips
                // the month check.
                if (year == minYear && minMonth != null && month < minMonth || year == maxYear && maxMonth != null && month > maxMonth) {
                    showDateRangeError()
                    updateAllBackgrounds(false, true, false)
                    return false
                }
            }
            if (day != null) {
                if (month == null) {
                    setErrorText(resources.getString(R.string.design_date_time_picker_error_day_without_month))
                    updateAllBackgrounds(false, true, false)
                    return false
                }

                // Year is non-null whenever month is, because a month without a year already
                // returned false, so February 2024 gives 29 days and February 2023 gives 28.
                val lastDay = month.length(year != null && Year.isLeap(year.toLong()))
                val firstDay = 1
                if (day < firstDay || day > lastDay) {
                    setErrorText(resources.getString(R.string.design_date_time_picker_error_invalid_day_range, firstDay, lastDay))
                    updateAllBackgrounds(false, false, true)
                    return false
                }

                if (year == minYear && month == minMonth) {
                    // A day implies a month and so a year; year == minYear then means minYear is
                    // non-null, and so is minDay. For min 2000-03-15, day 10 in March 2000 fails.
                    if (day < minDay!!) {
                        showDateRangeError()
                        updateAllBackgrounds(false, false, true)
                        return false
                    }
                }

                if (year == maxYear && month == maxMonth) {
                    if (day > maxDay!!) {
                        showDateRangeError()
                        updateAllBackgrounds(false, false, true)
                        return false
                    }
                }
            }

            setErrorText(null)
            updateAllBackgrounds(false, false, false)
            return true
        }
    }

    // Vertically centers the separators on the year input's frame
    override fun onGlobalLayout() {
        // Adds the first child's top padding to each top offset from that child up to yearInput,
        // giving where its content starts inside the year input.
        var yearTop = yearInput.getChildAt(0).paddingTop
        var targetView: View = yearInput.getChildAt(0)
        while (targetView !== yearInput) {
            yearTop += targetView.top
            targetView = targetView.parent as View
        }
        // Equals content top plus content bottom, so half of it is the content's midpoint; for
        // example, offset 10, padding 8/8 and height 60 give (18 + 62) / 2 = 40.
        val newYearTop = yearTop + yearInput.getChildAt(0).height - yearInput.getChildAt(0).paddingBottom - yearInput.getChildAt(0).paddingTop + yearTop
        val centerHeight = newYearTop / 2
        var i = 0
        while (i < editTextContainer.childCount) {
            // Every child that is not a TextInputLayout is given a top margin that centers it on
            // that midpoint, so a 20-pixel-high child gets 30.
            if (editTextContainer.getChildAt(i) !is TextInputLayout) {
                val child = editTextContainer.getChildAt(i)
                val childCenterTop = centerHeight - child.height / 2

                var params = editTextContainer.getChildAt(i).layoutParams as LayoutParams
                // Requesting layout only when the margin differs stops this layout callback from
                // causing endless relayouts.
                if (params.topMargin != childCenterTop) {
                    params = editTextContainer.getChildAt(i).layoutParams as LayoutParams
                    params.topMargin = childCenterTop
                    editTextContainer.getChildAt(i).requestLayout()
                }
            }
            i++
        }
    }

    /**
     * Finds the field owning s by Editable identity and focuses the next field after it, skipping
     * separators; for the last field nothing happens.
     */
    private fun advanceFocus(s: Editable) {
        var i = 0
        while (i < editTextContainer.childCount) {
            val child = editTextContainer.getChildAt(i) as? HintEditLayout
            if (child != null && child.editText.text === s) {
                i++
                while (i < editTextContainer.childCount) {
                    if (editTextContainer.getChildAt(i) is HintEditLayout) {
                        editTextContainer.getChildAt(i).requestFocus()
                        return
                    }
                    i++
                }
                return
            }
            i++
        }
    }

    /**
     * Setting text fires the field's TextWatcher and resets the cursor, so equal text is left
     * alone.
     */
    private fun setTextIfChanged(editText: TextView, newText: CharSequence) {
        if (editText.text == null || editText.text.toString() != newText.toString()) {
            editText.text = newText
        }
    }

    /**
     * A missing month defaults to December and a missing day to that month's last day, so (2024,
     * FEBRUARY, null) gives 2024-02-29; LocalDate.of throws for an impossible day.
     */
    fun setMaxYear(maxYear: Int?, maxMonth: Month?, maxDay: Int?) {
        if (maxYear == null) {
            maxDate = null
        } else {
            val month = maxMonth ?: Month.DECEMBER
            maxDate = LocalDate.of(maxYear, month, maxDay ?: month.length(Year.isLeap(maxYear.toLong())))
        }
    }

    /**
     * A missing month and day default to January 1, making the bound inclusive from the start of
     * the period.
     */
    fun setMinYear(minYear: Int?, minMonth: Month?, minDay: Int?) {
        if (minYear == null) {
            minDate = null
            return
        }
        minDate = LocalDate.of(minYear, minMonth ?: Month.JANUARY, minDay ?: 1)
    }

    /**
     * Callers reach this only after comparing against a non-null bound. The lower bound is
     * formatted relaxed and the upper bound strictly, so a whole-year range such as
     * 2000-01-01..2010-12-31 reads as just the two years.
     */
    private fun showDateRangeError() {
        val minimumDate = minDate
        val maximumDate = maxDate
        if (minimumDate == null && maximumDate == null) {
            throw IllegalStateException("A max/min date isn't set")
        }
        val resDialog = if (minimumDate == null) {
            getString(R.string.design_date_time_picker_error_date_must_be_before_than, formatDate(maximumDate!!, false))
        } else if (maximumDate == null) {
            getString(R.string.design_date_time_picker_error_date_must_be_after_than, formatDate(minimumDate, true))
        } else {
            getString(R.string.design_date_time_picker_error_date_must_be_between, formatDate(minimumDate, true), formatDate(maximumDate, false))
        }
        setErrorText(resDialog)
    }

    private fun setErrorText(error: String?) {
        if (error == null) {
            errorText.text = ""
        } else {
            errorText.text = error
        }
    }

    /**
     * The tint is applied only when the error text is visible (visibility 0); otherwise the filter
     * is cleared. mutate() keeps the change from reaching other views that share the drawable.
     */
    private fun updateFieldBackground(editText: HintEditLayout, hasError: Boolean) {
        if (editText.editText.background != null) {
            if (!hasError || errorText.visibility != 0) {
                val background = editText.editText.background.mutate()
                background.colorFilter = null
                return
            }
            val errorColor = resources.getColor(R.color.md_red_500)
            val background = editText.editText.background.mutate()
            background.setColorFilter(errorColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Argument order is year, month, day, which differs from the field order used elsewhere.
     */
    private fun updateAllBackgrounds(yearError: Boolean, monthError: Boolean, dayError: Boolean) {
        updateFieldBackground(yearInput, yearError)
        updateFieldBackground(monthInput, monthError)
        updateFieldBackground(dayInput, dayError)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout listener is registered only while the widget is attached and removed on
        // detach.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeGlobalOnLayoutListener(this)
    }

    /**
     * Losing focus turns the typed number into a month name (formatMonth sees no focus) and stores
     * the month, or null when out of range. Empty or non-numeric text throws NumberFormatException
     * and clears the month. Gaining focus shows the stored number selected for overtyping, or
     * clears the field. Writing text while unfocused does not reparse, because MonthWatcher checks
     * focus.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view === monthInput.editText) {
            if (!hasFocus) {
                try {
                    val text = (view as KeyAwareEditText).text!!
                    val i = text.toString().toInt()
                    val newText = formatMonth(monthInput.editText.hasFocus(), i)
                    setTextIfChanged(monthInput.editText, newText)
                    if (i < 1 || i > 12) {
                        monthState.value = null
                        return
                    } else {
                        monthState.value = Month.of(i)
                        return
                    }
                } catch (e: NumberFormatException) {
                    monthState.value = null
                    return
                }
            } else if (monthState.value != null) {
                val m = monthState.value
                setTextIfChanged(view as TextView, m!!.value.toString())
                (view as KeyAwareEditText).selectAll()
                return
            } else {
                setTextIfChanged(view as TextView, "")
                return
            }
        } else {
            throw IllegalStateException()
        }
    }

    /**
     * Builds a date at the entered precision, filling missing parts with January and 1; for
     * example, only year 1999 gives 1999-01-01. The non-null assertions hold because precision
     * validates first, and validation fails for a day without a month or a month without a year.
     */
    val dateTime: LocalDate?
        get() {
            return when (precision) {
                Precision.DAY -> {
                    val year = yearState.value!!
                    val month = monthState.value!!
                    val day = dayState.value!!
                    LocalDate.of(year, month, day)
                }
                Precision.MONTH -> {
                    val year = yearState.value!!
                    val month = monthState.value!!
                    LocalDate.of(year, month, 1)
                }
                Precision.YEAR -> {
                    val year = yearState.value!!
                    LocalDate.of(year, Month.JANUARY, 1)
                }
                null -> null
            }
        }

    /**
     * Calling this runs validate, so it also updates the error text and tints; invalid input gives
     * null.
     */
    val precision: Precision?
        get() {
            if (!validate()) {
                return null
            }
            return when {
                dayState.value != null -> Precision.DAY
                monthState.value != null -> Precision.MONTH
                yearState.value != null -> Precision.YEAR
                else -> null
            }
        }

    val dayOfMonth: MutableField<Int?>
        get() {
            return this.dayState
        }

    val month: MutableField<Month?>
        get() {
            return this.monthState
        }

    val year: MutableField<Int?>
        get() {
            return this.yearState
        }

    /**
     * Gravity 1 centers text horizontally; select-all on focus lets a new entry replace the old
     * one.
     */
    private fun createEditText(): HintEditLayout {
        val root = HintEditLayout(context)
        root.editText.gravity = 1
        root.editText.setSelectAllOnFocus(true)
        root.setMinimumWidth(Dimens.DP48)
        return root
    }

    /**
     * Keeps the first day, month and year characters in the locale's order, with 'E' also counting
     * as day, then appends any missing ones in d, M, y order, so the result is always three
     * distinct letters. If the order cannot be read, d, M, y is used.
     */
    private fun getFormatDateOrder(): CharArray {
        try {
            val original = android.text.format.DateFormat.getDateFormatOrder(context)
            val result = CharArray(3)
            var hasFormT = false
            var i = 0
            var storesMonths = false
            var storesYears = false
            var i2 = 0
            while (i < original.size) {
                when (original[i]) {
                    'E', 'd' -> if (!hasFormT) {
                        result[i2] = 'd'
                        i2++
                        hasFormT = true
                    }
                    'M' -> if (!storesMonths) {
                        result[i2] = 'M'
                        i2++
                        storesMonths = true
                    }
                    'y' -> if (!storesYears) {
                        result[i2] = 'y'
                        i2++
                        storesYears = true
                    }
                }
                i++
            }
            if (!hasFormT) {
                result[i2] = 'd'
                i2++
            }
            if (!storesMonths) {
                result[i2] = 'M'
                i2++
            }
            if (!storesYears) {
                result[i2] = 'y'
            }
            return result
        } catch (e: IllegalArgumentException) {
            return charArrayOf('d', 'M', 'y')
        }
    }
}
