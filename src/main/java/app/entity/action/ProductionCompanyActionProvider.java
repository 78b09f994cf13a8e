/*
 * Gives the movie app's production company items a click that opens
 * MovieProductionCompanyStackItem. createEntityList returns a ProductionCompanyActionHandler,
 * whose getActions builds that click through EntityScreenOpener.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.ProductionCompany;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.everyfad.screen.productionCompany.ProductionCompanyStackItem;
import com.syvorix.android.moviesfad.screen.MovieProductionCompanyStackItem;

import app.data.async.Observable;
import app.entity.display.ProductionCompanyAdapter;
import app.entity.display2.PropertyModel;

/**
 * Production company display for the movie app: the company adapter, whose items open the production company
 * screen.
 */
public final class ProductionCompanyActionProvider extends ProductionCompanyAdapter {

	public static final class ProductionCompanyActionHandler extends ProductionCompanyAdapter.ProductionCompanyPlaceholderHandler {

		@Override
		public Observable getActions(User user, Object value) {
			// The cast makes any value that is not a ProductionCompany throw; the arguments come
			// from ProductionCompanyStackItem, not from the movie screen class.
			return EntityScreenOpener.of((ProductionCompany) value, (Class) MovieProductionCompanyStackItem.class, ProductionCompanyStackItem.Companion.createArgs((ProductionCompany) value));
		}
	}

	@Override
	public PropertyModel<ProductionCompany> createEntityList(Class<? extends ProductionCompany> entityClass) {
		// entityClass is not read, so each call returns a new handler whatever the subclass.
		return new ProductionCompanyActionHandler();
	}
}
