/*
 * Reacts to each change of a CountryView's country state: when the signal is a Loaded, its value
 * is cast to Country and bound into the view; any other signal is ignored.
 */
package app.country.details;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryChangeHandler extends Lambda<Unit> implements Function2<CountryView, Signal<? extends Country>, Unit> {

    public static final CountryChangeHandler INSTANCE = new CountryChangeHandler();

    public CountryChangeHandler() {
        super(2);
    }

    @Override
    public Unit invoke(CountryView countryView, Signal<? extends Country> signal) {
        // Only a Loaded signal carries a value, so any other signal leaves the view unchanged by
        // this handler.
        if (signal instanceof Loaded) {
            CountryView.bindCountry(countryView, (Country) ((Loaded<?>) signal).value);
        }
        return Unit.INSTANCE;
    }
}
