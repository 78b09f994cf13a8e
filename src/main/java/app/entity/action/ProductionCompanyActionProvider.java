package app.entity.action;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ProductionCompany;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.everyfad.screen.productionCompany.ProductionCompanyStackItem;
import com.syvorix.android.moviesfad.screen.MovieProductionCompanyStackItem;

import app.base2.BaseApplication.NotInitializedException;
import app.core.AnalyticsApplication;
import app.data.async.Observable;
import app.entity.display.ProductionCompanyAdapter;
import app.entity.display2.PropertyModel;
import app.menu.icons.ClickHandler;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import data.result.transform.FlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Production company display for the movie app: the company adapter, with a click that records the open and
 * starts the production company screen.
 */
public final class ProductionCompanyActionProvider extends ProductionCompanyAdapter {

	public static final class ProductionCompanyActionHandler extends ProductionCompanyAdapter.ProductionCompanyPlaceholderHandler {

		@Override
		public Observable getActions(User user, Object value) {
			final ProductionCompany company = (ProductionCompany) value;
			// The view model is a fixed click action that records the open and then starts the
			// production company screen.
			return FlowKt.attributeOfValue(ClickHandler.Companion.createAction(new Function2<Context, View, Unit>() {
				@Override
				public Unit invoke(Context c, View v) {
					Intrinsics.checkParameterIsNotNull(c, "c");
					AnalyticsApplication analytics = AnalyticsApplication.instance;
					if (analytics == null) {
						throw new NotInitializedException(AnalyticsApplication.class);
					}
					analytics.logSelectContent(company);
					DesignApplication design = DesignApplication.instance;
					if (design == null) {
						throw new NotInitializedException(DesignApplication.class);
					}
					design.startItem(c, MovieProductionCompanyStackItem.class, ProductionCompanyStackItem.Companion.createArgs(company), 0, ViewIdUtils.collectViewIds(v));
					return Unit.INSTANCE;
				}
			}));
		}
	}

	@Override
	public PropertyModel<ProductionCompany> createEntityList(Class<? extends ProductionCompany> entityClass) {
		return new ProductionCompanyActionHandler();
	}
}
