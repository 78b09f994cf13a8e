/*
 * A stateless flatMap function that maps an (account, certification) pair to the certification's
 * value text stream, ignoring the account and the work context. CertificationStackItem applies
 * INSTANCE to its entity root to produce the title stream.
 */
package com.syvorix.android.everyfad.screen.certificationScreen;

import com.syvorix.android.femaentities.entities.Certification;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.account.UserAccount;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificationValueSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Pair<? extends UserAccount, ? extends Certification>, Observable<? extends String>> {
    public static final CertificationValueSelector INSTANCE = new CertificationValueSelector();

    public CertificationValueSelector() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext $receiver1, Pair<? extends UserAccount, ? extends Certification> it) {
        Intrinsics.checkNotNullParameter($receiver1, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The second element of the pair is the certification; its value observable is returned as
        // is.
        return it.getSecond().getValue();
    }
}
