/*
 * Turns a possibly null production company into an observable of its name, with a constant null
 * state as fallback; ProductionCompanyView uses it to show the parent company's name, which may be
 * absent.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompanyNameOrDefault extends Lambda<Observable<? extends String>> implements Function2<WorkContext, ProductionCompany, Observable<? extends String>> {
	
	public CompanyNameOrDefault() {
		super(2);
	}
	
	@Override
	public Observable<? extends String> invoke(WorkContext workContext, ProductionCompany company) {
		Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
		Observable name;
		// A null company and a company whose name observable is null both end in NULL_STATE, so
		// the caller always gets an observable back.
		if (company != null) {
			name = company.getName();
			if (name != null) {
				return name;
			}
		}
		ConstantValueState.Companion companion = ConstantValueState.Companion;
		name = ConstantValueState.NULL_STATE;
		return name;
	}
}
