/*
 * A two-argument function that maps a (user account, country) pair to the country's name
 * observable, ignoring both the work context and the account. CountryStackItem flatMaps its items
 * state through INSTANCE to get its title.
 */
package com.syvorix.android.everyfad.screen.countryScreen;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.account.UserAccount;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryNameGetter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Pair<? extends UserAccount, ? extends Country>, Observable<? extends String>>{
    public static final CountryNameGetter INSTANCE = new CountryNameGetter();
    public CountryNameGetter() {
        // super(2) records an arity of two for the Lambda base class.
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext workContext, Pair<? extends UserAccount, ? extends Country> userAccountCountryPair) {
        return userAccountCountryPair.getSecond().getName();
    }
}
