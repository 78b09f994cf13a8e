/*
 * Shows one country in a poster layout: the flag goes in the poster, the name in the title, and
 * three extra text lines hold the ISO 3166-1 alpha-2, alpha-3 and numeric codes. The instance
 * initializer builds and adds those lines, then subscribes CountryChangeHandler to countryState.
 * Each Loaded country the handler receives comes back through bindCountry into setCountry, which
 * fills every view.
 */
package app.country.details;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.FlowStrategies;
import app.data.async.MutableObservable;
import app.dataflow.operators.ParcelUtil;
import app.menu.icons.ImageAttributesKt;
import app.ui.binding.ImageBindings;
import app.ui.gallery.PosterLayout;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import data.result.transform.NonEmptyString;
import app.ui.util.ViewStyles;
import ui.transition.holder.ViewRoleTagger;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import view.binding.ViewBindingsKt;

public final class CountryView extends PosterLayout {

    /**
     * Created by FlowKt.emptyState; the views are only filled once the listener delivers a Loaded
     * country.
     */
    public final MutableObservable<Country> countryState = FlowKt.emptyState();

    public final TextView iso2Text;
    public final TextView iso3Text;

    public final TextView numericText;

    public final MutableObservable<Country> getCountry() {
        return countryState;
    }

    /**
     * Static entry point used by CountryChangeHandler, because setCountry is private.
     */
    public static final void bindCountry(CountryView view, Country country) {
        view.setCountry(country);
    }

    /**
     * Writes every view from one Country. The poster and the title both get a content id built
     * from the same field derived from the country uid, so both are tagged as belonging to one
     * entity.
     */
    private final void setCountry(Country country) {
        ImageBindings.setTextWithDefaults(titleView, country.getName(), false, 2);
        ImageBindings.setImageDefaults(poster, ImageAttributesKt.toImageAttribute(country.getFlag()), null, 2);

        ViewRoleTagger.applyContentId(poster, "ENTITY_MAIN_LOGO", ParcelUtil.findOrCreateField(country.getUid()));
        ViewRoleTagger.applyContentId(titleView, "ENTITY_NAME", ParcelUtil.findOrCreateField(country.getUid()));

        // The code text goes through the matching Iso3166Formatter, which yields null for an empty
        // code. Visibility is computed separately by applying NonEmptyString to the same value,
        // with Boolean.TRUE as the fallback.
        ImageBindings.setTextWithDefaults(iso2Text, country.getIso3166_1Alpha2().mapSafe(Iso3166Formatter.ALPHA2_FORMATTER), false, 2);
        ViewBindingsKt.setVisible(iso2Text, FlowOpsKt.valueOr(FlowKt.mapWith(country.getIso3166_1Alpha2(), FlowStrategies.DEFAULT, NonEmptyString.INSTANCE), Boolean.TRUE));
        ImageBindings.setTextWithDefaults(iso3Text, country.getIso3166_1Alpha3().mapSafe(Iso3166Formatter.ALPHA3_FORMATTER), false, 2);
        ViewBindingsKt.setVisible(iso3Text, FlowOpsKt.valueOr(FlowKt.mapWith(country.getIso3166_1Alpha3(), FlowStrategies.DEFAULT, NonEmptyString.INSTANCE), Boolean.TRUE));

        // The numeric line has no visibility toggle, so it keeps whatever visibility it was
        // created with.
        ImageBindings.setTextWithDefaults(numericText, country.getIso3166_1Numeric().mapSafe(NumericFormatter.INSTANCE), false, 2);
    }

    {
        // All three text views share this one params object.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left, right and bottom get the same margin, while the top margin keeps its default of
        // zero.
        int tinyMargin = app.ui.util.Dimens.DP4;
        textParams.rightMargin = textParams.leftMargin = textParams.bottomMargin = tinyMargin;

        // Each text view is built by the factory, styled, then handed back to the factory before being added
        ViewFactory iso2Factory = ViewFactoryKt.fromView(this).newTextView();
        // Styling is applied between creating the view and running the provider's action, so the
        // action always receives an already styled view.
        ViewFactoryProvider iso2Provider = iso2Factory.viewCreator;
        TextView iso2View = (TextView) iso2Factory.creator.invoke(iso2Provider.context);
        ViewStyles.applyTextStyle(iso2View);
        iso2Provider.action.invoke(iso2View);
        iso2Text = iso2View;
        // textContainer, titleView and poster come from PosterLayout. This initializer runs after
        // super(context) returns, so those views already exist here.
        textContainer.addView(iso2Text, textParams);

        ViewFactory iso3Factory = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider iso3Provider = iso3Factory.viewCreator;
        TextView iso3View = (TextView) iso3Factory.creator.invoke(iso3Provider.context);
        ViewStyles.applyTextStyle(iso3View);
        iso3Provider.action.invoke(iso3View);
        iso3Text = iso3View;
        textContainer.addView(iso3Text, textParams);

        ViewFactory numericFactory = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider numericProvider = numericFactory.viewCreator;
        TextView numericView = (TextView) numericFactory.creator.invoke(numericProvider.context);
        ViewStyles.applyTextStyle(numericView);
        numericProvider.action.invoke(numericView);
        numericText = numericView;
        textContainer.addView(numericText, textParams);

        // The listener is registered last, after every view that setCountry writes has been
        // created.
        setupPosterForLogo(false);

        // Listen to data
        FlowOpsKt.listen(this, countryState, CountryChangeHandler.INSTANCE);
    }

    /**
     * All view building happens in the instance initializer, which Java runs right after this
     * super call.
     */
    public CountryView(Context context) {
        super(context);
    }
}
