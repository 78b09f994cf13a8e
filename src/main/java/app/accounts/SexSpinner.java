/*
 * Spinner for choosing a sex or "do not specify". The adapter shows "do not specify" at position
 * 0, followed by the static sex values shifted by one. On selection the spinner records the choice
 * in selectedSex and passes it, or null for position 0 or no selection, to the onSexSelected
 * callback.
 */
package app.accounts;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.account.StringResources;
import app.dataflow.operators.ParcelUtil;
import app.ui.binding.ImageBindings;
import view.binding.ViewBindingsKt;
import app.ui.util.Dimens;

import com.syvorix.android.femaentities.entities.Sex;

import androidx.appcompat.widget.AppCompatSpinner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SexSpinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {
	/**
	 * Fixed at construction from the static value list and shared with the adapter, so positions
	 * map to the same list.
	 */
	public final List<Sex.StaticSex> sexes;
	/**
	 * Null when "do not specify" or nothing is selected.
	 */
	public Sex.StaticSex selectedSex;
	/**
	 * Defaults to a callback that ignores the value, so the selection events raised after
	 * construction need no listener set.
	 */
	public Function1<? super Sex.StaticSex, Unit> onSexSelected = NoOpSexSelectedAction.INSTANCE;

	// Position 0 is the "do not specify" entry; the sexes follow shifted by one.
	public static final class SexAdapter extends BaseAdapter {
		public final Context context;
		public final List<Sex.StaticSex> sexes;

		public SexAdapter(Context context, List<? extends Sex.StaticSex> list) {
			super();
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(list, "sexes");
			this.context = context;
			this.sexes = (List<Sex.StaticSex>) list;
		}

		@Override
		public int getCount() {
			// One more than the list size for the leading "do not specify" entry; with an empty
			// list only that entry is shown.
			return sexes.size() + 1;
		}

		@Override
		public Object getItem(int i) {
			// Position 0 has no sex and returns null.
			if (i == 0) {
				return null;
			}
			return sexes.get(i - 1);
		}

		@Override
		public long getItemId(int i) {
			if (i == 0) {
				return 0;
			}
			// The id is the hash of the entity's uid, so two uids with the same hash get the same
			// id.
			return (long) sexes.get(i - 1).getEntity().getUid().hashCode();
		}

		@Override
		public android.view.View getView(int i, android.view.View view, android.view.ViewGroup viewGroup) {

			TextView tv;

			android.view.View view2 = view;
			Intrinsics.checkNotNullParameter(viewGroup, "parent");

			// Reused views are assumed to be TextViews made here; new ones use the drop-down item
			// style with a single line and a 40dp minimum height.
			if (view2 == null) {
				tv = new TextView(context, null, android.R.attr.spinnerDropDownItemStyle);
				ViewStyles.applyTextStyleWithDefaults(tv, null, 2);
				tv.setSingleLine(true);
				tv.setMinHeight(Dimens.DP40);
			} else {
				tv = (TextView) view2;
			}

			if (i == 0) {
				// The fixed "do not specify" string is wrapped in a field so it can be bound like
				// the names.
				ViewBindingsKt.bindText(tv, ParcelUtil.findOrCreateField(ViewUtils.getString(StringResources.users_sex_picker_do_not_specify)));
			} else {
				// Position i shows the name of the sex at index i - 1.
				ImageBindings.setTextWithDefaults(tv, sexes.get(i - 1).getEntity().getName(), false, 2);
			}
			return (android.view.View) tv;
		}
	}

	public final Function1<Sex.StaticSex, Unit> getOnSexSelected() {
		return (Function1<Sex.StaticSex, Unit>) this.onSexSelected;
	}

	public final Sex.StaticSex getSelectedSex() {
		return this.selectedSex;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int position, long id) {
		Intrinsics.checkNotNullParameter(adapterView, "parent");
		// Clears the selection and reports null to the callback.
		if (position == 0) {
			this.selectedSex = null;
			this.onSexSelected.invoke(null);
			return;
		}
		// Example: position 2 maps to index 1, the second sex in the list.
		int sexIndex = position - 1;
		// Positions outside 1..size have no matching sex and fail with IllegalStateException.
		if (sexIndex < 0 || sexIndex >= this.sexes.size()) {
			throw new IllegalStateException();
		}
		// The field is updated before the callback runs, so the callback sees the new selectedSex.
		Sex.StaticSex staticSex = this.selectedSex = this.sexes.get(sexIndex);
		this.onSexSelected.invoke(staticSex);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		Intrinsics.checkNotNullParameter(adapterView, "parent");
		// Treated the same as choosing "do not specify".
		this.selectedSex = null;
		this.onSexSelected.invoke(null);
	}

	public final void setOnSexSelected(Function1<? super Sex.StaticSex, Unit> function1) {
		Intrinsics.checkNotNullParameter(function1, "<set-?>");
		this.onSexSelected = function1;
	}

	public SexSpinner(Context context) {
		// Uses the AppCompat spinner style attribute.
		super(context, null, androidx.appcompat.R.attr.spinnerStyle);
		Intrinsics.checkNotNullParameter(context, "context");
		sexes = Sex.StaticSex.Companion.getVALUES();
		// The listener is registered before the adapter is set.
		setOnItemSelectedListener(this);
		Context context2 = getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "context");
		List<Sex.StaticSex> list = this.sexes;
		Intrinsics.checkNotNullExpressionValue(list, "sexes");
		setAdapter(new SexAdapter(context2, list));
	}
}
