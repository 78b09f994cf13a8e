/*
 * Keeps the transition tags of a company card in step with its load state. When the signal is
 * Loaded, the poster, title and overview views are each tagged with a role string and the
 * company's uid. For any other signal, each view that exists has its transition name set to a
 * constant null state, only on API 21 and up. ProductionCompanyView registers the shared instance
 * as a listener on its company observable, so this runs on every change.
 */
package app.ui.card;

import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import ui.transition.holder.ViewRoleTagger;
import app.ui.card2.ExpandableTextView;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.dataflow.field.ConstantState;
import view.binding.ViewBindingsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompanyViewBinder extends Lambda<Unit> implements Function2<ProductionCompanyView, Signal<? extends ProductionCompany>, Unit> {
	
	public static final CompanyViewBinder instance = new CompanyViewBinder();
	
	public CompanyViewBinder() {
		super(2);
	}
	
	@Override
	public Unit invoke(ProductionCompanyView productionCompanyView, Signal<? extends ProductionCompany> p2) {
		// The raw type lets the Loaded branch read value and cast it to ProductionCompany.
		Signal signal = (Signal)p2;
		Intrinsics.checkNotNullParameter(productionCompanyView, "$receiver");
		Intrinsics.checkNotNullParameter(signal, "it");
		if (signal instanceof Loaded) {
			ImageView posterView = ProductionCompanyView.posterOf(productionCompanyView);
			Loaded loaded = (Loaded) signal;
			// The three views get different role strings but the same uid, so for one company the
			// logo is tagged ENTITY_MAIN_LOGO and the name ENTITY_NAME, both with that company's
			// uid.
			ViewRoleTagger.tag(posterView, "ENTITY_MAIN_LOGO", ((ProductionCompany) loaded.value).getUid());
			ViewRoleTagger.tag(productionCompanyView.titleView, "ENTITY_NAME", ((ProductionCompany) loaded.value).getUid());
			ViewRoleTagger.tag(productionCompanyView.overviewView, "ENTITY_OVERVIEW", ((ProductionCompany) loaded.value).getUid());
		} else {
			// Without content, transition names are cleared (API 21+)
			ImageView posterView = ProductionCompanyView.posterOf(productionCompanyView);
			// Each view is null-checked before its name is cleared, and the SDK check limits the
			// call to API 21 and above.
			if (posterView != null && Build.VERSION.SDK_INT >= 21) {
				// A constant null name clears it.
				ViewBindingsKt.setTransitionName(posterView, ConstantState.NULL_STATE);
			}
			TextView titleView = productionCompanyView.titleView;
			if (titleView != null && Build.VERSION.SDK_INT >= 21) {
				// A constant null name clears it.
				ViewBindingsKt.setTransitionName(titleView, ConstantState.NULL_STATE);
			}
			ExpandableTextView overviewView = productionCompanyView.overviewView;
			if (overviewView != null && Build.VERSION.SDK_INT >= 21) {
				// A constant null name clears it.
				ViewBindingsKt.setTransitionName(overviewView, ConstantState.NULL_STATE);
			}
		}
		return Unit.INSTANCE;
	}
}
