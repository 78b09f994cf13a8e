/*
 * Exposes one accessor that hands a list aggregation to callers.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

public interface AggregationProvider {

        ListUser_Aggregation getAggregation();
    }
