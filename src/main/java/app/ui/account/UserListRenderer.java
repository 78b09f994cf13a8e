/*
 * Renders the extra user views supplied by the account manager's cloud settings into a vertical
 * layout. On each signal the receiver is cleared. When the signal is Loaded, the settings' factory
 * builds views for the pair's user, and they are added to the layout given at construction with
 * spacing between them. That layout is hidden when the factory returns none.
 */
package app.ui.account;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.account.UserAccount;
import app.base2.BaseApplication;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.ui.util.Dimens;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListRenderer extends Lambda<Unit> implements Function2<LinearLayout, Signal<? extends Pair<? extends UserAccount, ? extends User>>, Unit> {
    public final LinearLayout layout;

    public UserListRenderer(LinearLayout layout) {
        super(2);
        this.layout = layout;
    }

    @Override
    public final Unit invoke(LinearLayout $receiver, Signal<? extends Pair<? extends UserAccount, ? extends User>> ut) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(ut, "ut");
        // Clearing happens on every signal, so a non-loaded signal leaves the receiver empty
        // without changing visibility.
        $receiver.removeAllViews();
        if (ut instanceof Loaded) {
            final AccountManager mgr = AccountManager.instance;
            if (mgr == null) {
                // The account manager must already exist, otherwise rendering throws.
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            }
            Intrinsics.checkNotNull(mgr);
            Function2<Context, User, List<View>> viewFactory = mgr.cloudSettings.additionalUserViews;
            Context context = $receiver.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            int index = 0;
            // Only the user half of the loaded pair is passed to the factory; the account half is
            // not used here.
            for (View v : viewFactory.invoke(context, (User) ((Pair) ((Loaded) ut).value).getSecond())) {
                LinearLayout.LayoutParams pars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only views after the first get a top margin; for example, three views get top
                // margins of 0, DP32 and DP32.
                if (index > 0) {
                    pars.topMargin = Dimens.DP32;
                }
                this.layout.addView(v, pars);
                index++;
            }
            // With no views, the index stays 0 and the layout is set to GONE; one or more views
            // make it VISIBLE.
            this.layout.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
