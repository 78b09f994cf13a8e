/*
 * A two-argument function that maps a (user account, country) pair to the country's flag
 * observable, ignoring both the work context and the account. CountryStackItem flatMaps its items
 * state through the shared INSTANCE to get its flag source.
 */
package com.syvorix.android.everyfad.screen.countryScreen;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.account.UserAccount;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryFlagGetter extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, Pair<? extends UserAccount, ? extends Country>, Observable<? extends Image>>{
    public static final CountryFlagGetter INSTANCE = new CountryFlagGetter();
    public CountryFlagGetter() {
        // super(2) tells the Lambda base class that this function takes two arguments.
        super(2);
    }

    @Override
    public Observable<? extends Image> invoke(WorkContext workContext, Pair<? extends UserAccount, ? extends Country> userAccountCountryPair) {
        return userAccountCountryPair.getSecond().getFlag();
    }
}
