package app.filter.ui;

import android.content.Context;

/**
 * What the summary row of a filter group acts on: the group shown in the row, the group it is
 * placed in, and the context the row was made in.
 */
public final class FilterRowFactory {
    public final FilterAggregator outer;
    public final FilterAggregator aggregator;
    public final Context context;

    public FilterRowFactory(FilterAggregator outer, FilterAggregator aggregator, Context context) {
        this.outer = outer;
        this.aggregator = aggregator;
        this.context = context;
    }
}
