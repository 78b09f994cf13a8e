package app.stats.panel;

import app.data.async.Observable;

/**
 * What a time series panel's binder hands to its chart view: the name and the three stats, by
 * month, by hour of the week and by day.
 */
public final class TimeSeriesViewFactory {
    public final Observable<? extends CharSequence> name;
    public final ParsedStat month;
    public final ParsedStat hourOfWeek;
    public final ParsedStat timeSeries;

    public TimeSeriesViewFactory(Observable<? extends CharSequence> name, ParsedStat month, ParsedStat hourOfWeek, ParsedStat timeSeries) {
        this.name = name;
        this.month = month;
        this.hourOfWeek = hourOfWeek;
        this.timeSeries = timeSeries;
    }
}
