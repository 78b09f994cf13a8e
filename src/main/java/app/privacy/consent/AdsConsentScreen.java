/*
 * Builds the setup step that asks whether to keep ads or pay to remove them, and leaves the step
 * on its own once the premium state is OK. The secondary view is bound to PremiumStatus.lookup's
 * state. A spinner shows while that state is LOADING, and the choice dialog shows otherwise. Each
 * state change reaches PremiumStateListener, which advances the activity directly on the main
 * thread, or through a PremiumStatusCallback frame task from other threads. The opt-out button
 * starts with a generic label, and AdsPriceLoader with PriceResponseListener rewrite it with the
 * store price once billing is ready.
 */
package app.privacy.consent;

import app.util.ViewUtils;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.dataflow.Field2;
import data.result.transform.FlowKt;
import view.binding.ViewBindingsKt;
import app.premium.PremiumApplication;
import app.premium.PremiumStatus;
import app.premium.UnlockKey;
import fema.moviesfad.R;
import app.kit.android.setup.SetupActivity2;
import app.setup.wizard.BaseStep;
import app.ui.split.ButtonBarLayout;
import app.ui.split.DialogLayout;
import app.ui.split.ItemButton;
import app.view.main.MainThread;
import app.view.main.timing.FrameScheduler;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AdsConsentScreen extends BaseStep {

    /**
     * True for every premium state other than OK, including LOADING.
     */
    public boolean isLocked() {
        return PremiumStatus.lookup.getState().getValue() != PremiumStatus.OK;
    }

    @NonNull
    @Override
    public Pair<View, FrameLayout.LayoutParams> createPrimaryView(@NonNull SetupActivity2 activity, @NonNull Field2<Boolean> isVertical) {
        // Decorative icon tinted white; CENTER_INSIDE only scales it down to fit, never crops it.
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.ic_advertising_black_192dp);
        imageView.setColorFilter(Color.WHITE);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new Pair<View, FrameLayout.LayoutParams>(imageView, null);
    }

    @NonNull
    @Override
    public Pair<View, FrameLayout.LayoutParams> createSecondaryView(@NonNull final SetupActivity2 activity, @NonNull Field2<Boolean> isVertical) {
        FrameLayout frameLayout = new FrameLayout(activity);

        // Later state changes go to PremiumStateListener, bound to the frame that this method
        // returns.
        ViewUtils.bind(frameLayout, PremiumStatus.lookup.getState(), new PremiumStateListener(activity));
        // The state is also checked directly at build time, so a user who already holds premium
        // moves past this step without choosing.
        if (PremiumStatus.lookup.getState().getValue() == PremiumStatus.OK) {
            activity.showNext();
        }

        ProgressBar progressBar = new ProgressBar(activity);
        // The spinner and the content are bound to opposite tests of the same state: LOADING shows
        // the spinner, and any other state shows the dialog.
        ViewBindingsKt.setVisible(progressBar, FlowKt.eq(PremiumStatus.lookup.getState(), PremiumStatus.LOADING));
        frameLayout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewBindingsKt.setVisible(layout, FlowKt.neq(PremiumStatus.lookup.getState(), PremiumStatus.LOADING));

        DialogLayout dialog = DialogLayout.createSimple(activity, isVertical);
        int padding = Dimens.DP16;
        // No bottom padding, so the dialog runs straight into the button bar below it.
        dialog.setPadding(padding, padding, padding, 0);
        dialog.setTitle(R.string.privacy_settings_ads_title);
        dialog.setDescription(R.string.privacy_settings_ads_description);

        // Keeping ads just moves on to the next step; nothing is stored here.
        Button button = dialog.addCardButton();
        button.setText(R.string.privacy_settings_ads_show_me_ads);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                activity.showNext();
            }
        });

        ItemButton i_dont_want_button = dialog.addItemButton();
        // The initial label fills the format argument with the generic purchase-required text;
        // PriceResponseListener later reuses the same format string with the store price.
        i_dont_want_button.setText(i_dont_want_button.getContext()
                .getString(R.string.privacy_settings_ads_i_dont_want_to_see_ads,
                i_dont_want_button.getContext().getString(R.string.privacy_settings_ads_purchase_required)));
        PremiumApplication application = PremiumApplication.instance;
        // The step cannot be built before the premium application exists; a missing instance ends
        // in NotInitializedException rather than a call on null.
        if (application == null) {
            throw new BaseApplication.NotInitializedException(PremiumApplication.class);
        }
        // The price lookup starts when billing is ready; EmptyCallback makes the second callback
        // do nothing.
        application.whenBillingReady(new AdsPriceLoader(i_dont_want_button), EmptyCallback.INSTANCE);
        i_dont_want_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hands the activity to the app unlock key; the step does not advance here, only
                // once the premium state reaches OK.
                UnlockKey.APP_UNLOCK_KEY.attachActivity(activity);
            }
        });

        // Zero height with weight 1 gives the dialog all the height left over after the
        // wrap-content button bar.
        layout.addView(dialog, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        ButtonBarLayout buttonBar = new ButtonBarLayout(activity);
        // Only the back button is shown; moving forward happens through the dialog's buttons or
        // the OK state.
        buttonBar.getPrimaryButton().setVisibility(View.GONE);
        buttonBar.getSecondaryButton().setText(R.string.utils_common_back_action);
        buttonBar.getSecondaryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.showPrevious();
            }
        });
        layout.addView(buttonBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        frameLayout.addView(layout);

        return new Pair<>(frameLayout, null);
    }

    // Moves on once the premium status turns OK, always on the main thread
    final class PremiumStateListener extends Lambda<Unit> implements Function2<FrameLayout, PremiumStatus, Unit> {

        final SetupActivity2 activity;

        PremiumStateListener(SetupActivity2 activity) {
            super(2);
            this.activity = activity;
        }

        @Override
        public Unit invoke(FrameLayout view, PremiumStatus status) {
            // Read before branching so the off-thread path can pass the view's context to the
            // scheduler.
            Context context = view.getContext();
            // Every status other than OK is ignored, so LOADING or a failure keeps the user on
            // this step.
            if (MainThread.isMainThread()) {
                SetupActivity2 activity = this.activity;
                if (status == PremiumStatus.OK) {
                    activity.showNext();
                }
            } else {
                // The queued task carries the status seen in this call rather than reading the
                // state again later.
                FrameScheduler.instance.schedule(context, new PremiumStatusCallback(this, status));
            }
            return Unit.INSTANCE;
        }
    }
}
