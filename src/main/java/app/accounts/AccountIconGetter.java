/*
 * Adapts an external account type to its icon observable as a two-argument Kotlin function, so it
 * can be passed where a receiver-plus-value function is expected; the shared INSTANCE holds no
 * state.
 */
package app.accounts;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ExternalAccountType;
import com.syvorix.android.femaentities.entities.Image;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves an [ExternalAccountType] to its icon image.
 */
public final class AccountIconGetter extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, ExternalAccountType, Observable<? extends Image>> {
    public static final AccountIconGetter INSTANCE = new AccountIconGetter();

    public AccountIconGetter() {
        super(2);
    }

    @Override
    public Observable<? extends Image> invoke(WorkContext receiver, ExternalAccountType type) {
        // The work context is ignored; the result comes straight from the type.
        return type.getIcon();
    }
}
