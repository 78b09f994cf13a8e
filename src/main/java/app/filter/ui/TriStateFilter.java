/*
 * A filter with three states held in one nullable Boolean field: null means no restriction, TRUE
 * the positive choice and FALSE the negative one. The field is read three ways. BooleanToFilter
 * turns it into the filter published by getStateFlow, IsTrueCheck turns it into the selective flag
 * passed to the base class, and the label shows positiveName, negativeName or nothing. select
 * opens a single-choice dialog whose three rows line up with those states, or the user picker when
 * the current user is missing or fake. deselect returns the field to null.
 */
package app.filter.ui;

import app.util.ViewUtils;
import data.result.transform.FlowKt;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.account.UserPickerView;
import app.core.StringResources2;
import app.explore.creator.IconItem;
import app.filter.display.FilterViews;
import app.filter.display.SearchFilters;
import app.filter.Filter2;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.data.async.Observable;
import app.data.async.FlowStrategies;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TriStateFilter extends app.filter.ui.Filter2<Boolean> {
    /**
     * Label and dialog text for the TRUE state; negativeName plays the same part for FALSE.
     */
    public final String positiveName;
    public final String negativeName;
    /**
     * The one state field. isExcluded refers to the same object, so a write through either is seen
     * by both.
     */
    public final MutableField<Boolean> stateValue;
    /** The same state under the name the movie finder reads it by. */
    public final MutableField<Boolean> isExcluded;
    public final Field2<Filter2> filterFlow;

    /**
     * Mask bit 0x80 replaces value with a fresh field starting at null, so callers may pass null
     * for value when that bit is set.
     */
    public TriStateFilter(Observable forUser, boolean isVisibleInMB, SearchFilters filterContext, Drawable icon, String name, String positiveName, String negativeName, MutableField value, int mask) {
        //The bit of mask tells if value takes its default
        this(forUser, isVisibleInMB, filterContext, icon, name, positiveName, negativeName,
                (mask & 0x80) != 0 ? new MutableState<Boolean>(null) : value);
    }

    private TriStateFilter(Observable forUser, boolean isVisibleInMB, SearchFilters filterContext, Drawable icon, String name, String positiveName, String negativeName, MutableField<Boolean> value) {
        // The filter counts as selective only while the state is TRUE. The last argument is
        // filterContext's type filter for movies.
        super(forUser, filterContext, isVisibleInMB, icon, name, value, value.map(IsTrueCheck.INSTANCE), filterContext.typeFilter(Movie.Companion));
        this.positiveName = positiveName;
        this.negativeName = negativeName;
        this.stateValue = value;
        this.isExcluded = value;
        // Each state maps to a ConsumedFilterType, and null maps to null, so no filter applies
        // while the state is unset.
        this.filterFlow = this.value.map(BooleanToFilter.INSTANCE);
    }

    @Override
    public IconItem<TextView> createView(Context context, FilterAggregator parent) {
        // IconItem receives the factory that builds the label, and the item also gets the shared
        // minimum item width.
        IconItem view = new IconItem<>(context, false, new TriStateViewFactory(this, context), icon, name, false, 32);
        view.setMinimumWidth(Dimens.itemWidth);
        return view;
    }

    /**
     * Builds the label showing the selected state, or the login hint for a guest user
     */
    static final class TriStateViewFactory extends Lambda<TextView> implements Function0<TextView> {

        final TriStateFilter owner;
        final Context context;

        TriStateViewFactory(TriStateFilter owner, Context context) {
            super(0);
            this.owner = owner;
            this.context = context;
        }

        @Override
        public TextView invoke() {
            FilterViews filterViews = FilterViews.instance;
            app.filter.ui.Filter2 filter = owner;
            // Index 0 is the user and index 1 the async state value, which is the order in which
            // UserLabelTransform reads them.
            TextView textView = FilterViews.createLabel(context, FlowKt.combineAttributes(new Observable[]{filter.user, FlowKt.async(filter.value)}, FlowStrategies.SYNC, new UserLabelTransform(this)));
            textView.setOnClickListener(new ItemSelectClickListener(this));
            return textView;
        }
    }

    @Override
    public void select(Context context) {
        // The current user is read without waiting. A null or fake user gets the user picker
        // instead of the choice list.
        User ownUser = (User) this.user.getCurrent();
        if (ownUser != null && !ownUser.isFake()) {
            AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
            builder.setTitle(this.name);
            // The row order sets the index mapping used below: 0 is "anything" (null), 1 is
            // positiveName (TRUE) and 2 is negativeName (FALSE).
            CharSequence[] items = new CharSequence[]{ViewUtils.getString(StringResources2.everyfad_anything), this.positiveName, this.negativeName};
            Boolean value = (Boolean) this.value.getValue();
            int checkedItem;
            // Pre-checks the row that matches the current state, so FALSE checks row 2 and null
            // checks row 0.
            if (value == null) {
                checkedItem = 0;
            } else if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                checkedItem = 1;
            } else {
                // A Boolean that is neither null, TRUE nor FALSE cannot occur, so this throw is
                // never reached.
                if (!Intrinsics.areEqual(value, Boolean.FALSE)) {
                    throw new NoWhenBranchMatchedException();
                }

                checkedItem = 2;
            }

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    MutableField<Boolean> field;
                    Boolean selected;
                    // which is the tapped row index; an index outside 0 to 2 throws, since only
                    // three rows exist.
                    switch (which) {
                        case 0:
                            field = TriStateFilter.this.stateValue;
                            selected = null;
                            break;
                        case 1:
                            field = TriStateFilter.this.stateValue;
                            selected = Boolean.TRUE;
                            break;
                        case 2:
                            field = TriStateFilter.this.stateValue;
                            selected = Boolean.FALSE;
                            break;
                        default:
                            throw new IllegalStateException();
                    }

                    // Writing stateValue feeds filterFlow and the label through their mappings.
                    // The dialog then closes on the first tap, with no OK button needed.
                    field.setValue(selected);
                    dialog.dismiss();
                }
            };
            builder.setSingleChoiceItems(items, checkedItem, onClickListener);
            builder.show();
        } else {
            // A fake user must log in before the choice is offered, which is the same rule the
            // label text shows.
            UserPickerView.showUserPickerDialog(context, true);
        }
    }

    /**
     * Null while the state is null; otherwise a ConsumedFilterType carrying the flag.
     */
    @Override
    public Field2<Filter2> getStateFlow() {
        return this.filterFlow;
    }

    @Override
    public void deselect() {
        // Null is the "anything" state, so clearing removes the restriction and puts the dialog's
        // check back on row 0.
        this.stateValue.setValue(null);
    }
}
