/*
 * Lists the years from the minimum to the maximum date of a DateTimeModel as picker items, the
 * item at position p being startIndex + p. A change to the stored date or to either bound posts
 * updateRange through scheduleUpdate. updateRange refreshes the range, keeps the top visible year
 * in place when the minimum shifts, and moves to a newly selected year. setActiveItem writes a
 * picked year back to the model.
 */
package app.calendar.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.list.async.AsyncAdapter;
import app.ui.util.CalendarUnit;
import app.util.function.Action;

import app.util.ViewUtils;

import kotlin.Unit;

import org.threeten.bp.LocalDateTime;

public class DateWheelPicker extends PickerAdapter {

    /**
     * Holds the selected year itself, not a position; it is null when the model has no date.
     */
    public Integer selectedIndex;

    /**
     * First and last year shown, both inclusive; only updateRange sets them.
     */
    public int startIndex,
               endIndex;

    public final DateTimeModel viewModel;

    public DateWheelPicker(Context context, DateTimeModel config) {
        super(context);
        this.viewModel = config;

        // Each of the three observers only schedules a range update; none of them scrolls
        // directly.
        ViewUtils.observe(this, this.viewModel.dateTimeStore, false, (view, dateTime) -> {
            scheduleUpdate();
            return Unit.INSTANCE;
        });
        ViewUtils.observe(this, this.viewModel.minDate, false, (view, minDate) -> {
            scheduleUpdate();
            return Unit.INSTANCE;
        });
        ViewUtils.observe(this, this.viewModel.maxDate, false, (view, maxDate) -> {
            scheduleUpdate();
            return Unit.INSTANCE;
        });

        scheduleUpdate();
        LocalDateTime dateTime = this.viewModel.dateTimeStore.getValue();
        // The range update is only posted, so the bounds are read here directly.
        LocalDateTime minDate = this.viewModel.minDate.getValue();
        LocalDateTime maxDate = this.viewModel.maxDate.getValue();
        int start = minDate == null ? startIndex : minDate.toLocalDate().getYear();
        int end = maxDate == null ? endIndex : maxDate.toLocalDate().getYear();
        // With no date, the last year is shown: min 2000 and max 2030 give index 30, while a date
        // in 2024 gives 24.
        int index = dateTime == null ? end - start : dateTime.toLocalDate().getYear() - start;
        scrollToPosition(index);
    }

    /**
     * Marks the row active when its year equals the selected year; a null selection activates no
     * row.
     */
    @Override
    public void bindItem(PickerItemView view, Object item) {
        Integer year = (Integer) item;
        boolean activated = selectedIndex != null && selectedIndex.equals(year);

        view.setText(String.valueOf(year));
        view.setActivated(activated);
    }

    /**
     * Inclusive range: 2000 to 2030 yields 31 items.
     */
    @Override
    public int getCount() {
        return endIndex - startIndex + 1;
    }

    /**
     * Writes the year through YearSetter, then calls enforceMinPrecision with YEAR on the already
     * updated store.
     */
    public void setActiveItem(Integer year) {
        viewModel.dateTimeStore.updateWith(new YearSetter(viewModel, year));
        viewModel.enforceMinPrecision(CalendarUnit.YEAR);
    }

    @Override
    public void setActiveItem(Object item) {
        setActiveItem((Integer) item);
    }

    // Recomputes the year range through the adapter
    public final void scheduleUpdate() {
        Action<AsyncAdapter> action = this::updateRange;

        // withAdapter runs updateRange with the adapter once the queued task executes; every call
        // posts its own task.
        updateQueue.post(() -> withAdapter(action) );
    }

    public void updateRange(AsyncAdapter $receiver) {
        LocalDateTime minDate = this.viewModel.minDate.getValue();
        LocalDateTime maxDate = this.viewModel.maxDate.getValue();

        // Both bounds are required here, while the constructor falls back on the index fields when
        // a bound is null.
        if (!(minDate != null && maxDate != null)) {
            throw new IllegalArgumentException("Max and min date cannot be null");
        }

        LocalDateTime dateTime = this.viewModel.dateTimeStore.getValue();
        Integer selectedIndex = dateTime == null ? null : Integer.valueOf(dateTime.toLocalDate().getYear());

        int start = minDate.toLocalDate().getYear();
        int end = maxDate.toLocalDate().getYear();

        Integer oldSelectedIndex = this.selectedIndex;
        int oldStartIndex = this.startIndex;

        this.selectedIndex = selectedIndex;
        this.startIndex = start;
        this.endIndex = end;

        $receiver.notifyDataSetChanged();

        if (oldStartIndex != start) {
            // The minimum changed, so the items shift by the difference
            LayoutManager uncheckedLayoutManager = getLayoutManager();
            // Throws ClassCastException if the layout manager is of another type; a null one
            // passes the cast and is skipped.
            LinearLayoutManager layoutManager = (LinearLayoutManager) uncheckedLayoutManager;

            if (layoutManager != null) {
                int position = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    int padding = getPaddingTop(); // Top padding of the recycler view

                    int offset = view.getTop() - padding;

                    // Calculate new offset to account for scrolling
                    int oldMinOffset = position + oldStartIndex;
                    // Example: start moves from 2000 to 2003 with row 5 (year 2005) at the top, so
                    // newPosition is 2005 - 2003 = 2 and the row keeps its pixel offset; a year
                    // below the new start clamps to position 0.
                    int newPosition = oldMinOffset - start;
                    int newOffset = Math.max(0, newPosition);

                    // Move the offset to the correct position
                    layoutManager.scrollToPositionWithOffset(newOffset, offset);
                }
            }
        }

        // Compares against the year held before this update, so an unchanged year does not move
        // the list, while a change from null does.
        if (selectedIndex != null && !selectedIndex.equals(oldSelectedIndex)) {
            // dateTime had been set
            setPosition(selectedIndex - start, true);
        }
    }

    @Override
    public PickerItemView createViewHolder() {
        return new PickerItemView(getContext());
    }

    @Override
    public Object getItem(int position) {
        return startIndex + position;
    }
}
