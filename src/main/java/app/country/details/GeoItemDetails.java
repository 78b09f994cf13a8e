package app.country.details;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.GeoItem;
import com.syvorix.android.femaentities.entities.GeoItemSpokenLocales_Aggregation;

import java.util.List;

import app.core.StringResources2;
import app.data.async.FlowStrategies;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import view.binding.ViewBindingsKt;

/**
 * The geographic facts of a place, one row each: capital, coordinates, elevation, population,
 * area, timezone and spoken languages. A row shows its title above the value and stays hidden
 * while the value is missing. The coordinates row opens the place on a map when clicked.
 */
public class GeoItemDetails extends LinearLayout {

    /**
     * Gives the coordinate lambdas the context to format their text and to start the map.
     */
    public static final class CoordinatesHost {
        public final Context context;

        public CoordinatesHost(Context context) {
            this.context = context;
        }
    }

    public final MutableObservable<GeoItem> geoItemState = FlowKt.emptyState();

    public GeoItemDetails(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Dimens.DP16;
        setPadding(padding, Dimens.DP8, padding, Dimens.DP8);

        Observable<GeoItem> geoItem = geoItemState;

        // The capital is a city, whose own geo item carries its name
        addRow(StringResources2.everyfad_country_capital, geoItem
                .flatMapWithStrategy(FlowStrategies.SYNC, new GeoItemCapitalLookup())
                .flatMapWithStrategy(FlowStrategies.SYNC, new CityGeoItemLookup())
                .flatMapWithStrategy(FlowStrategies.SYNC, new GeoItemNameLookup()));

        CoordinatesHost host = new CoordinatesHost(context);
        Observable coordinates = geoItem.flatMapWithStrategy(FlowStrategies.SYNC, new GeoItemCoordinatesLookup());
        View coordinatesRow = addRow(StringResources2.everyfad_country_coordinates, coordinates.mapTo(new CoordinatesTextFormatter(host)));
        ViewBindingsKt.setOnClickListener(coordinatesRow, FlowOpsKt.valueOr(coordinates.mapTo(new CoordinatesClickListenerFactory(host)), null));

        addRow(StringResources2.everyfad_country_elevation, geoItem
                .flatMapWithStrategy(FlowStrategies.SYNC, new GeoItemElevationLookup())
                .flatMapWithStrategy(FlowStrategies.SYNC, new ElevationTextFormatter()));
        addRow(StringResources2.everyfad_country_population, geoItem
                .flatMapWithStrategy(FlowStrategies.SYNC, new GeoItemPopulationLookup())
                .flatMapWithStrategy(FlowStrategies.SYNC, new EntityIdToFlowMapper()));
        // LatitudeTextFormatter formats its value as an area
        addRow(StringResources2.everyfad_country_area, geoItem
                .flatMapWithStrategy(FlowStrategies.SYNC, (workContext, item) -> item != null ? item.getArea() : null)
                .flatMapWithStrategy(FlowStrategies.SYNC, new LatitudeTextFormatter()));
        addRow(StringResources2.everyfad_country_timezone, geoItem
                .flatMapWithStrategy(FlowStrategies.SYNC, new GeoItemTimezoneLookup())
                .flatMapWithStrategy(FlowStrategies.SYNC, new TimezoneNameLookup()));

        // Only the main languages are listed, by name and in the order the set gives them
        Observable<List<GeoItemSpokenLocales_Aggregation>> mainLocales = FlowOpsKt.filterAsync(
                geoItem.flatMapWithStrategy(FlowStrategies.SYNC, new GeoItemSpokenLocalesLookup()), (kotlin.jvm.functions.Function1) MainLocaleFilter.INSTANCE);
        Observable<List<String>> names = FlowOpsKt.mapAsync(mainLocales,
                spokenLocale -> spokenLocale.getLocale().flatMapWithStrategy(FlowStrategies.SYNC, (workContext, locale) -> locale.getName()));
        addRow(StringResources2.everyfad_country_spoken_languages,
                names.mapTo((workContext, list) -> list == null || list.isEmpty() ? null : TextUtils.join(", ", list)));
    }

    /**
     * Adds a row with the title and the text of value, hidden while value has no text.
     */
    private View addRow(int titleRes, Observable<? extends CharSequence> value) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(VERTICAL);
        row.setPadding(0, Dimens.DP4, 0, Dimens.DP4);

        TextView title = new TextView(getContext());
        title.setText(titleRes);
        title.setTextSize(12f);
        row.addView(title);

        TextView text = new TextView(getContext());
        text.setTextSize(16f);
        ImageBindings.setTextWithDefaults(text, value, false, 2);
        row.addView(text);

        ViewBindingsKt.setVisible(row, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(value), false));
        addView(row);
        return row;
    }
}
