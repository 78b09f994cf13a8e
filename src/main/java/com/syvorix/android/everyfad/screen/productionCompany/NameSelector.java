/*
 * A two-argument Kotlin function object used as a `flatMap` step. It takes a pair of user account
 * and production company and returns the company's name observable, reading only the pair's second
 * element. `ProductionCompanyStackItem` uses `INSTANCE` to build its title stream.
 */
package com.syvorix.android.everyfad.screen.productionCompany;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.account.UserAccount;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NameSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Pair<? extends UserAccount, ? extends ProductionCompany>, Observable<? extends String>> {

    public static final NameSelector INSTANCE = new NameSelector();

    public NameSelector() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext $this$flatMap, Pair<? extends UserAccount, ? extends ProductionCompany> pair) {
        return pair.getSecond().getName();
    }
}
