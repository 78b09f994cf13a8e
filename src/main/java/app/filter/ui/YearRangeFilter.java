/*
 * A release-year range filter kept in two nullable Year fields, one for start and one for end. The
 * base class sees them zipped into one mutable pair and gets a constant false for being selective.
 * getStateFlow publishes the ReleaseYearFilter that YearRangeCombiner builds from both fields.
 * Clicking the label opens a picker dialog bound straight to both fields, and deselect or the
 * dialog's remove button sets both back to null.
 */
package app.filter.ui;

import android.app.Dialog;
import app.dataflow.operators.ParcelUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Show;

import app.calendar.view.DateRangePickerView;
import app.core.StringResources2;
import app.explore.creator.IconItem;
import app.filter.display.FilterViews;
import app.filter.display.SearchFilters;
import app.filter.Filter2;
import app.ui.util.ViewStyles;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.FieldOpsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Year;

public final class YearRangeFilter extends app.filter.ui.Filter2<Pair<? extends Year, ? extends Year>> {
    public final Year minDate;
    public final Year maxDate;
    /**
     * The picker writes these fields directly, so a change takes effect as soon as it is picked,
     * without pressing OK.
     */
    public final MutableField<Year> startYear;
    public final MutableField<Year> endYear;
    public final Field2<Filter2> filterFlow;

    /**
     * Mask bit 0x20 replaces startYear and bit 0x40 replaces endYear with a fresh field starting
     * at null, so mask 0x60 ignores both passed fields.
     */
    public YearRangeFilter(Observable forUser, SearchFilters filterContext, boolean isVisibleInMB, Drawable icon, String name, MutableField startYear, MutableField endYear, int mask) {
        //The bits of mask tell which of startYear and endYear take their default
        this(forUser, filterContext, isVisibleInMB, icon, name,
                (mask & 0x20) != 0 ? new MutableState<Year>(null) : startYear,
                (mask & 0x40) != 0 ? new MutableState<Year>(null) : endYear);
    }

    private YearRangeFilter(Observable forUser, SearchFilters filterContext, boolean isVisibleInMB, Drawable icon, String name, MutableField<Year> startYear, MutableField<Year> endYear) {
        // The last argument is filterContext's type filter for movies and shows together.
        super(forUser, filterContext, isVisibleInMB, icon, name, startYear.zipWithMutable(endYear), FieldOpsKt.fieldOf(Boolean.FALSE), filterContext.typeFilter(Movie.Companion, Show.Companion));
        this.startYear = startYear;
        this.endYear = endYear;
        // maxDate comes from the clock once, here, so a filter built in year N keeps its cap at N
        // + 1 even after the year changes.
        this.minDate = Year.of(1900);
        this.maxDate = Year.now().plusYears(1L);
        // A null start gives no filter; YearRangeCombiner clamps a missing or earlier end to the
        // start year.
        this.filterFlow = ParcelUtil.combineTwoFields(startYear, endYear, YearRangeCombiner.INSTANCE);
    }

    @Override
    public IconItem<?> createView(Context context, FilterAggregator parent) {
        return new IconItem<>(context, false, new YearViewFactory(this, context), icon, name, false, 32);
    }

    /**
     * Builds the label showing the selected year range
     */
    static final class YearViewFactory extends Lambda<View> implements Function0<View> {

        final YearRangeFilter owner;
        final Context context;

        YearViewFactory(YearRangeFilter owner, Context context) {
            super(0);
            this.owner = owner;
            this.context = context;
        }

        @Override
        public View invoke() {
            FilterViews filterViews = FilterViews.instance;
            YearRangeFilter filter = owner;
            // DateRangeFormatter gives null while start is null, so the label is blank even if
            // only an end year is set.
            TextView textView = FilterViews.createLabel(context, FlowKt.async(ParcelUtil.combineTwoFields(filter.startYear, filter.endYear, DateRangeFormatter.INSTANCE)));
            textView.setOnClickListener(new ItemRemoveClickListener(this));
            return textView;
        }
    }

    @Override
    public void select(Context context) {
        AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
        DateRangePickerView picker = new DateRangePickerView(context, FieldOpsKt.fieldOf(this.minDate), FieldOpsKt.fieldOf(this.maxDate), this.startYear, this.endYear);
        builder.setView(picker);
        // OK has no listener: the dialog just closes, since the picker has already written both
        // fields.
        builder.setPositiveButton(android.R.string.ok, null);
        // Remove clears both years through deselect, which also makes filterFlow produce null.
        builder.setNegativeButton(StringResources2.everyfad_filter_remove_filter, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                YearRangeFilter.this.deselect();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public Field2<Filter2> getStateFlow() {
        return this.filterFlow;
    }

    @Override
    public void deselect() {
        this.startYear.setValue(null);
        this.endYear.setValue(null);
    }
}
