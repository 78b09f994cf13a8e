/*
 * Builds the first consent step: a lock icon as the primary view, and below it a centred
 * description with an agree button and a more-options button. Both buttons use
 * ConsentClickListener with this screen, which sets groups.enabled to decide whether the per-group
 * pages are offered. Weighted spacers split the leftover height so the content sits centred.
 */
package app.privacy.consent;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.util.Dimens;
import app.dataflow.Field2;
import data.result.transform.FlowKt;
import view.binding.ViewBindingsKt;
import fema.moviesfad.R;
import app.kit.android.setup.SetupActivity2;
import app.setup.wizard.BaseStep;
import app.ui.split.CardButton;
import app.ui.split.ItemButton;
import kotlin.Pair;

public final class ConsentScreen extends BaseStep {

    /**
     * The same instance appears in ConsentPagesProvider's child list right after this screen.
     */
    public final ConsentGroupsSource groups;

    public ConsentScreen(ConsentGroupsSource groups) {
        this.groups = groups;
    }

    /**
     * Does nothing when the activity attaches.
     */
    public void onActivityAttached(@NonNull SetupActivity2 activity) {
    }

    @NonNull
    @Override
    public Pair<View, FrameLayout.LayoutParams> createPrimaryView(@NonNull SetupActivity2 activity, @NonNull Field2<Boolean> isVertical) {
        final ImageView image = new ImageView(activity);
        image.setImageResource(R.drawable.ic_privacy_lock_black_192dp);
        image.setColorFilter(Color.WHITE);
        // FIT_CENTER scales the icon up or down to fill the padded view while keeping its ratio,
        // unlike CENTER_INSIDE, which only shrinks.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = Dimens.DP16;
        image.setPadding(padding, padding, padding, padding);
        return new Pair<View, FrameLayout.LayoutParams>(image, null);
    }

    @NonNull
    @Override
    public Pair<View, FrameLayout.LayoutParams> createSecondaryView(@NonNull final SetupActivity2 activity, @NonNull Field2<Boolean> isVertical) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Dimens.DP16;
        layout.setPadding(padding, padding, padding, padding);
        // This top spacer is hidden while isVertical is true, so in that layout the text starts at
        // the top instead of being centred.
        addSpacer(layout, isVertical);

        TextView description = new TextView(activity, null, android.R.attr.textAppearanceMedium);
        description.setGravity(Gravity.CENTER);
        description.setText(R.string.privacy_settings_description);
        layout.addView(description);

        addSpacer(layout, null);

        Button agreeButton = new CardButton(activity);
        agreeButton.setText(R.string.utils_common_agree);
        // Index 0 is the agree-to-all path; index 1 below opens the per-group pages.
        agreeButton.setOnClickListener(new ConsentClickListener(0, this, activity));
        layout.addView(agreeButton);

        Button configureButton = new ItemButton(activity);
        configureButton.setText(R.string.privacy_settings_more_options);
        configureButton.setOnClickListener(new ConsentClickListener(1, this, activity));
        layout.addView(configureButton);

        addSpacer(layout, /* always visible */ null);

        return new Pair<>(layout, null);
    }

    /**
     * Adds a zero-height spacer with weight 1, so all visible spacers share the leftover height
     * equally; with two visible spacers, each takes half. A null isVertical leaves the spacer
     * always shown; otherwise it shows only while isVertical is false.
     */
    public final void addSpacer(LinearLayout layout, Field2<Boolean> isVertical) {
        Space spacer = new Space(layout.getContext());
        if (isVertical != null) {
            ViewBindingsKt.setVisible(spacer, FlowKt.negate(isVertical));
        }
        layout.addView(spacer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }
}
