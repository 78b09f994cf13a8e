package app.calendar.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the time pickers: which fields are shown (the hour always, the minutes and seconds when
 * showMinutes and showSeconds are set; changes apply at the next layout) and the listener told
 * when a time is set.
 */
public class TimePickerBase extends LinearLayout {

    /**
     * Told when the user has set a time.
     */
    public interface OnTimeSetListener {
        void onTimeSet(TimePickerBase view, int hourOfDay, int minute, int second);
    }

    public boolean showMinutes = true;
    public boolean showSeconds = false;
    public OnTimeSetListener onTimeSetListener;

    public TimePickerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.onTimeSetListener = listener;
    }

    /**
     * Tells the listener, if any, that the time was set.
     */
    public final void notifyTimeSet(int hourOfDay, int minute, int second) {
        if (onTimeSetListener != null) {
            onTimeSetListener.onTimeSet(this, hourOfDay, minute, second);
        }
    }
}
