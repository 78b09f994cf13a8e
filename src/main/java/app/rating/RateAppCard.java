/*
 * Builds a card asking the user to rate the app. It is backed by a preference counter that
 * CounterStep moves from -10 toward 0, one step each time this class is initialized. The hasRated
 * field combines that counter with the has-rated preference through ShouldRateCondition. Of the
 * three buttons, the negative one stores the has-rated flag. Remind-later resets the counter to
 * -10, as closing the card does. The positive button stores the flag and opens the store listing.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Button;

import app.actions.ui.BaseActionCard;
import app.base2.BaseApplication;
import app.core.AppPreferences;
import app.core.DrawableIds;
import fema.moviesfad.R;
import app.core.StringResources2;
import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import app.prefs.FlowProvider;
import app.ui.explore.RelatedApp;
import app.ui.util.ColorUtils;
import app.util.ViewUtils;

public final class RateAppCard extends BaseActionCard {
    public static final RateAppCard NONE = null;

    /**
     * Persistent int preference with -10 as the default when nothing is stored, so on a fresh
     * install ten initializations of this class pass before it reaches 0.
     */
    public static final FlowProvider<Integer> ratingCounter = ViewUtils.intPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), "com.syvorix.android.everyfad.rating_counter", -10);
    public static final Field2<Boolean> hasRated = ParcelUtil.combineTwoFields(ratingCounter, AppPreferences.hasRatedAppPref, ShouldRateCondition.INSTANCE);

    static {//Increment the counter
        // Runs once per class initialization: from -10 the counter reads -9, then -8, and so on up
        // to 0, where CounterStep holds it.
        ratingCounter.getUnsafeMutable().setValue(CounterStep.INSTANCE.invoke(ratingCounter.getValue()));
    }

    @Override
    public void onClose() {
        // Restarts the countdown, so the condition fails again until ten more steps bring the
        // counter back to 0.
        ratingCounter.getRawField().setValue(-10);
    }

    public RateAppCard(Context context, String rateMessage) {
        super(context);
        getIcon().setImageResource(DrawableIds.ic_star_black_192dp);
        getIcon().setColorFilter(0xffffca00);
        getIcon().setAlpha(0.10f);

        getTitle().setText(context.getString(StringResources2.everyfad_rate_app_title, RelatedApp.Companion.current().getName()));
        getMessage().setText(rateMessage);

        Button negativeButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        negativeButton.setTextColor(ColorUtils.resolveColor(context, R.color.md_grey_500));
        negativeButton.setText(StringResources2.everyfad_rate_app_negative);
        negativeButton.setOnClickListener(DismissForeverListener.INSTANCE);
        getBottomBar().addView(negativeButton);

        Button remindLaterButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        remindLaterButton.setText(StringResources2.everyfad_rate_app_remind_later);
        remindLaterButton.setTextColor(ColorUtils.resolveColor(context, R.color.md_grey_500));
        remindLaterButton.setOnClickListener(v -> {
            //Restart the ratings counter
            ratingCounter.getRawField().setValue(-10);
        });
        getBottomBar().addView(remindLaterButton);

        Button ratePositiveButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        ratePositiveButton.setText(StringResources2.everyfad_rate_app_positive);
        ratePositiveButton.setTextColor(ColorUtils.getAccentColor(context));
        ratePositiveButton.setOnClickListener(v -> {
            AppPreferences preferences = AppPreferences.INSTANCE;
            AppPreferences.hasRatedAppPref.getRawField().setValue(Boolean.TRUE);
            String appPackageName = context.getPackageName();
            try {
                // The market: URI needs an installed app that handles it; if none does, the catch
                // opens the web listing for the same package.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        getBottomBar().addView(ratePositiveButton);
    }
}
