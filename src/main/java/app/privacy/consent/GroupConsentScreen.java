/*
 * Builds the step where the user agrees or disagrees with each setting of one privacy group. Each
 * setting gets a title, an underlined more-info link handled by MoreInfoClickListener, and an
 * agree/disagree radio pair. Radio clicks go to ToggleClickListener along with this screen, the
 * setting and the button bar. A setting counts as answered only when its key exists in the
 * lib::privacy shared preferences. Next starts disabled while any setting is unanswered, and
 * refreshPrimaryButton derives that state again from the same preferences.
 */
package app.privacy.consent;

import app.util.ViewUtils;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Iterator;

import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.ui.widget2.FlowLayout;
import app.dataflow.Field2;
import unnamed.ToggleClickListener;
import app.info.PreferenceItem;
import app.info.PrivacyGroup;
import app.info.PrivacySettingsManager;
import fema.moviesfad.R;
import app.kit.android.setup.SetupActivity2;
import app.setup.wizard.BaseStep;
import app.ui.split.ButtonBarLayout;
import app.ui.split.DialogLayout;
import app.ui.split.ItemRadioButton;
import kotlin.Pair;

public final class GroupConsentScreen extends BaseStep {

    public final PrivacyGroup group;

    public GroupConsentScreen(PrivacyGroup group) {
        this.group = group;
    }

    @NonNull
    @Override
    public Pair<View, FrameLayout.LayoutParams> createPrimaryView(@NonNull SetupActivity2 activity, @NonNull Field2<Boolean> isVertical) {
        final ImageView imageView = new ImageView(activity);
        // The icon comes from the group itself, tinted white like the other steps.
        imageView.setImageResource(group.largeIconRes);
        imageView.setColorFilter(Color.WHITE);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new Pair<View, FrameLayout.LayoutParams>(imageView, null);
    }

    @NonNull
    @Override
    public Pair<View, FrameLayout.LayoutParams> createSecondaryView(@NonNull final SetupActivity2 activity, @NonNull Field2<Boolean> isVertical) {
        // Vertical container: scrolling content on top, button bar at the bottom.
        LinearLayout frameLayout = new LinearLayout(activity);
        frameLayout.setOrientation(LinearLayout.VERTICAL);

        // Passed to each ToggleClickListener so radio clicks can reach the Next button.
        final ButtonBarLayout buttons = new ButtonBarLayout(activity);
        buttons.getSecondaryButton().setText(ViewUtils.getString(R.string.utils_common_back_action));
        buttons.getSecondaryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.showPrevious();
            }
        });
        // Next only advances; whether it can be pressed is decided in the loop below and in
        // refreshPrimaryButton.
        buttons.getPrimaryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.showNext();
            }
        });
        buttons.getPrimaryButton().setText(R.string.utils_common_next_action);

        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = Dimens.DP16;
        // No bottom padding, so the scroll area reaches down to the button bar.
        contentLayout.setPadding(padding, padding, padding, 0);

        DialogLayout dialog = DialogLayout.createSimple(activity, isVertical);
        dialog.getTitle().setText(group.groupName);
        dialog.getDescription().setText(group.groupDescription);
        contentLayout.addView(dialog);

        ScrollView scrollView = new ScrollView(activity);
        ViewUtils.setPaddingTop(scrollView, Dimens.DP16);

        LinearLayout internalLayout = new LinearLayout(activity);
        internalLayout.setOrientation(LinearLayout.VERTICAL);
        ViewUtils.setPaddingLeft(internalLayout, Dimens.DP16);

        // One block per setting, in the order getSettingsForGroup returns them; an empty group
        // adds no blocks and leaves Next enabled.
        for (final PreferenceItem pref : PrivacySettingsManager.instance.getSettingsForGroup(group)) {
            LinearLayout settingLayout = new LinearLayout(activity);
            settingLayout.setOrientation(LinearLayout.VERTICAL);
            ViewUtils.setPaddingBottom(settingLayout, Dimens.DP16);

            FlowLayout flowLayout = new FlowLayout(activity);
            flowLayout.setFlowAlgorithm(FlowLayout.SIMPLE_ALGORITHM);
            flowLayout.setGravity(Gravity.CENTER_VERTICAL);
            flowLayout.setHorizontalMargin(Dimens.DP8);
            settingLayout.addView(flowLayout);

            AppCompatTextView textView = new AppCompatTextView(activity, null, android.R.attr.textAppearanceMedium);
            textView.setText(pref.title);
            flowLayout.addView(textView);

            AppCompatTextView moreInfo = new AppCompatTextView(activity, null, android.R.attr.textAppearanceSmall);
            SpannableString info = new SpannableString(activity.getString(R.string.utils_common_more_info));
            // The underline spans the whole text, from index 0 to its length.
            info.setSpan(new UnderlineSpan(), 0, info.length(), 0);
            moreInfo.setText(info);
            moreInfo.setOnClickListener(new MoreInfoClickListener(pref, activity));
            flowLayout.addView(moreInfo);

            RadioGroup radioGroup = new RadioGroup(activity);
            ViewUtils.setPaddingLeft(radioGroup, Dimens.DP16);
            settingLayout.addView(radioGroup, MATCH_PARENT, WRAP_CONTENT);

            RadioButton option0 = new ItemRadioButton(activity);
            option0.setText(R.string.utils_common_agree);
            // Index 0 means agree and index 1 disagree, matching the radio order in the group.
            option0.setOnClickListener(new ToggleClickListener(0, this, pref, buttons));
            radioGroup.addView(option0, MATCH_PARENT, WRAP_CONTENT);

            RadioButton option1 = new ItemRadioButton(activity);
            option1.setOnClickListener(new ToggleClickListener(1, this, pref, buttons));
            option1.setText(R.string.utils_common_disagree);
            radioGroup.addView(option1, MATCH_PARENT, WRAP_CONTENT);

            // Key presence, not the value, decides whether the user already answered; mode 0 opens
            // the private preferences file. When the key is present, the stored enabled value
            // checks agree for true and disagree for false.
            if (BaseApplication.getInstance().getSharedPreferences("lib::privacy", 0).contains(pref.key)) {
                if ((Boolean) pref.getEnabled().getValue()) {
                    option0.setChecked(true);
                } else {
                    option1.setChecked(true);
                }
            } else {
                // Any unanswered setting disables Next for the whole screen, and nothing in this
                // loop enables it again; with three settings of which two are stored, Next starts
                // disabled.
                buttons.getPrimaryButton().setEnabled(false);
            }

            internalLayout.addView(settingLayout);
        }

        scrollView.addView(internalLayout);
        contentLayout.addView(scrollView, MATCH_PARENT, MATCH_PARENT);
        // Zero height with weight 1 gives the content all the height the wrap-content button bar
        // leaves.
        frameLayout.addView(contentLayout, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        frameLayout.addView(buttons, MATCH_PARENT, WRAP_CONTENT);
        return new Pair<>(frameLayout, null);
    }

    // The next button is enabled only when every setting of the group has a stored choice
    public static final void refreshPrimaryButton(GroupConsentScreen screen, ButtonBarLayout buttons) {
        PrivacySettingsManager manager = PrivacySettingsManager.instance;
        // Stops at the first setting whose key is missing from lib::privacy and disables Next;
        // only when the iterator runs out is Next enabled. With settings A and B where only A is
        // stored, the walk disables at B; with no settings, it enables at once.
        Iterator item = manager.getSettingsForGroup(screen.group).iterator();
        while (true) {
            if (item.hasNext()) {
                PreferenceItem pref = (PreferenceItem)item.next();
                if (!BaseApplication.getInstance().getSharedPreferences("lib::privacy", 0).contains(pref.key)) {
                    buttons.getPrimaryButton().setEnabled(false);
                    break;
                } else {
                    continue;
                }
            } else {
                buttons.getPrimaryButton().setEnabled(true);
                break;
            }
        }
    }
}
