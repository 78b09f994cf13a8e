/*
 * A stateless flatMap function that maps an (account, certification) pair to the certification's
 * icon stream, ignoring the account and the work context. CertificationStackItem applies its
 * shared INSTANCE to its entity root to produce the screen's icon source. The arity of 2 passed to
 * Lambda matches the two invoke parameters.
 */
package com.syvorix.android.everyfad.screen.certificationScreen;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.account.UserAccount;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificationIconSelector extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, Pair<? extends UserAccount, ? extends Certification>, Observable<? extends Image>> {
    public static final CertificationIconSelector INSTANCE = new CertificationIconSelector();

    public CertificationIconSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Image> invoke(WorkContext $receiver1, Pair<? extends UserAccount, ? extends Certification> it) {
        Intrinsics.checkNotNullParameter($receiver1, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The second element of the pair is the certification; its icon observable is returned as
        // is.
        return it.getSecond().getIcon();
    }
}
