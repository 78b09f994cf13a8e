/*
 * Final sign-up page: it lists what the user entered in earlier steps, asks for consent to the
 * terms and submits the account request. Each summary row watches one field of the shared
 * SignUpInfoHolder and, when tapped, sends the stack item back to the step that edits that field.
 * The register button checks age and consent, then builds a UserInfoBuilder and runs SignUp with a
 * SignUpErrorHandler built around this view. Progress, success and error overlays sit in
 * containerFrame over the form, and showForm, showSuccess and showError switch between them while
 * enabling or disabling the form.
 */
package app.signup.step;

import android.os.Build;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.syvorix.android.cloud.screen.TOSStackItem;
import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;
import com.syvorix.android.femaentities.entities.Sex;

import app.account.AccountManager;
import fema.moviesfad.R;
import app.account.UserInfoBuilder;
import app.account2.SignUp;
import app.accounts.LoadingFrameLayout;
import app.accounts.StatusView;
import app.ui.card2.ItemView;
import ui.view.factory.ViewFactoryKt;
import app.ui.binding.ImageBindings;
import app.ui.util.CalendarUnit;
import app.ui.card.ThemeColorSelector;
import app.ui.util.Dimens;
import app.ui.util.SpannableFormatter;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;
import app.animation.reveal.CircularRevealVisibility;
import app.dataflow.Field2;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import app.ui.binding.ViewFactories;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import app.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;

public final class RegistrationView extends BaseSignUpStep {

    /**
     * Holds the summary table, the consent line and the register button, and is enabled or
     * disabled as one unit when the overlays change.
     */
    public final LinearLayout contentLayout2;

    public final CheckBox tosCheckBox;
    public final ItemView registerButton;

    /**
     * Field initializers run after the super constructor, so getContext() is already usable here.
     * This format gives the full date and is used when day, month and year are all known.
     */
    public final java.text.DateFormat mediumDateFormat = DateFormat.getMediumDateFormat(getContext());
    /**
     * Uses the locale's best pattern for month and year, for a birthdate that has no day.
     */
    public final java.text.DateFormat monthYearFormat = new java.text.SimpleDateFormat(DateFormat.getBestDateTimePattern(java.util.Locale.getDefault(), "MMMM, yyyy"));
    /**
     * Year only, formatted with the US locale so that the year comes out in ASCII digits.
     */
    public final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);

    public final LoadingFrameLayout progressView;
    public final StatusView successView;
    public final StatusView errorView;

    /**
     * Set to true when a request starts; the register button ignores taps while it is true.
     */
    public boolean registering;

    public RegistrationView(SignUpStackItem signUpStackItem, SignUpInfoHolder signUpInfoHolder, int index) {
        super(signUpStackItem, signUpInfoHolder, index, signUpStackItem.getHostContext().getString(R.string.users_common_registration), null);

        contentLayout2 = new LinearLayout(getContext());
        contentLayout2.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(contentLayout2);

        TableLayout formLayout = new TableLayout(getContext());

        // Each row shows one field and, when tapped, opens the step class given as the last
        // argument.
        addObservableRow(formLayout, getResources().getString(R.string.users_common_email), signUpInfoHolder.email, EmailPage.class);
        addObservableRow(formLayout, getResources().getString(R.string.users_common_username), signUpInfoHolder.username, UsernamePage.class);
        // The password row shows only a mask of the same length as the password.
        addObservableRow(formLayout, getResources().getString(R.string.users_common_password),
                signUpInfoHolder.password.map(PasswordMasker.INSTANCE), TextInputStep.class);
        addObservableRow(formLayout, getResources().getString(R.string.users_common_complete_name), signUpInfoHolder.firstName, AdditionalInfoPage.class);
        // Sex is held as a StaticSex rather than as text, so it is made asynchronous and
        // flat-mapped to the entity's name before it is bound.
        addFieldRow(formLayout, getResources().getString(R.string.users_common_sex),
                FlowKt.async(signUpInfoHolder.sex).flatMapWithStrategy(FlowStrategies.DEFAULT, new SexNameTransform()), AdditionalInfoPage.class);

        // Shows the birthdate with only the parts the user has filled in
        Field2<String> birthdateState = ParcelUtil.<Object, String>combineFields(
                (java.util.List) Arrays.asList(new Field2[]{signUpInfoHolder.dayOfMonth, signUpInfoHolder.month, signUpInfoHolder.year}), list -> {
                    // The values come in the order of the list above (day, month, year), and any
                    // of them is null if that part was not entered.
                    Integer day = (Integer) list.get(0).peek();
                    Month month = (Month) list.get(1).peek();
                    Integer year = (Integer) list.get(2).peek();
                    try {
                        if (day != null && month != null && year != null) {
                            // Every branch turns its date into midnight in the system zone and
                            // formats the resulting epoch milliseconds.
                            long datetime = LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                            return mediumDateFormat.format(datetime);
                        } else if (month != null && year != null) {
                            // With no day, the 15th is used as a placeholder day, because only the
                            // month and the year reach the output.
                            long datetime = LocalDate.of(year, month, 15).atStartOfDay(ZoneId.systemDefault())
                                    .toInstant().toEpochMilli();
                            return monthYearFormat.format(datetime);
                        } else if (year != null) {
                            // With only a year, June 15 is used as the placeholder date; for
                            // example, year 2001 gives the text 2001.
                            long datetime = LocalDate.of(year, Month.JUNE, 15)
                                    .atStartOfDay(ZoneId.systemDefault())
                                    .toInstant().toEpochMilli();
                            return yearFormat.format(datetime);
                        } else {
                            // A day or a month without a year gives null, and the row shows it as
                            // unspecified.
                            return null;
                        }
                    } catch (Exception e) {
                        // Invalid combinations make LocalDate.of throw, for example day 31 with
                        // FEBRUARY; the row then falls back to the unspecified text.
                        return null;
                    }
                });

        addObservableRow(formLayout, getResources().getString(R.string.users_common_birthdate), birthdateState, BirthdateStep.class);

        contentLayout2.addView(formLayout);

        LinearLayout tosLayout = new LinearLayout(getContext());
        tosLayout.setGravity(Gravity.CENTER_VERTICAL);

        tosCheckBox = new CheckBox(getContext());
        ViewStyles.applyTextStyleWithDefaults(tosCheckBox, null, 2);
        ViewUtils.setHorizontalPadding(tosCheckBox, Dimens.DP16);
        tosLayout.addView(tosCheckBox);

        TextView tosOpen = new TextView(getContext());
        ViewStyles.applyTextStyleWithDefaults(tosOpen, null, 2);
        CharSequence tosText = SpannableFormatter.formatHtml(R.string.users_registration_tos_i_agree_to, SpannableFormatter.UNDERLINE_FORMATTER,
                getResources().getString(R.string.users_registration_tos_the_tos_and_the_privacy_policies));
        // The underlined phrase becomes link spans in the theme's colour with a listener that does
        // nothing; the TextView's own click listener below is what opens the terms screen.
        tosOpen.setText(SpannableFormatter.linkifyUnderlines(tosText, new ThemeColorSelector(getContext()).invoke(ViewStyles.darkThemeEnabled.getValue()), NoOpClickListener.INSTANCE));
        tosOpen.setOnClickListener(v -> TOSStackItem.open(getContext()));
        // LinkMovementMethod lets the link spans in the text receive touches.
        tosOpen.setMovementMethod(LinkMovementMethod.getInstance());
        tosLayout.addView(tosOpen);

        LinearLayout.LayoutParams tosParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tosParams.topMargin = tosParams.bottomMargin = Dimens.DP16;
        contentLayout2.addView(tosLayout, tosParams);

        // The button comes from a view factory: creator builds the view from the factory's
        // context, action then finishes setting it up, and only after that is the view cast and
        // given its label.
        ViewFactory buttonRequest = ViewFactories.materialButton(ViewFactoryKt.fromView(this));
        ViewFactoryProvider buttonFactory = buttonRequest.viewCreator;
        View buttonView = (View) buttonRequest.creator.invoke(buttonFactory.context);
        buttonFactory.action.invoke(buttonView);
        registerButton = (ItemView) buttonView;
        registerButton.getNameDisplayer().setValue(FlowKt.attributeOfValue(ViewUtils.getText(R.string.users_common_register)));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = buttonParams.bottomMargin = Dimens.DP16;
        buttonParams.gravity = Gravity.CENTER;
        registerButton.setOnClickListener(v -> {
            // Stops a second request from starting while one is already in flight.
            if (registering)
                return;
            // The age check is skipped when no complete birthdate is known, because birthDate is
            // then null.
            LocalDate birthDate = infoHolder.birthdateValue
                    .getValue();
            // Users must be at least 13 years old
            if (birthDate != null && birthDate.isAfter(LocalDate.now().minusYears(13))) {
                // Example: a birthdate twelve years and six months ago falls after today minus 13
                // years, so this toast appears and nothing is sent.
                Toast.makeText(getContext(), getResources().getString(R.string.users_error_too_young,
                        13), Toast.LENGTH_SHORT).show();
                return;
            } else if (!tosCheckBox.isChecked()) {
                // Consent is checked only after the age check passes, and the message names the
                // terms text.
                Toast.makeText(getContext(), getResources().getString(R.string.users_registration_error_must_agree_to,
                        getResources().getString(R.string.users_registration_tos_the_tos_and_the_privacy_policies)), Toast.LENGTH_SHORT).show();
                return;
            }
            // From this point the request is committed: the flag is set, the screen is disabled,
            // and the progress overlay is shown before SignUp is executed.
            registering = true;
            ViewGroup rootView = (ViewGroup) stackItem.contentView;
            if (rootView != null) {
                rootView.setEnabled(false);
            }
            // TransitionManager.beginDelayedTransition exists from API 19, so older devices switch
            // visibility without the reveal animation.
            if (Build.VERSION.SDK_INT >= 19) {
                TransitionManager.beginDelayedTransition(containerFrame, new CircularRevealVisibility(0.5f, 0.5f));
            }
            contentLayout2.setEnabled(false);
            RegistrationView.this.progressView.setVisibility(View.VISIBLE);
            RegistrationView.this.successView.setVisibility(View.GONE);
            RegistrationView.this.errorView.setVisibility(View.GONE);

            SignUpInfoHolder info = infoHolder;

            // birthdate pairs the date with a CalendarUnit precision, so a partial date can be
            // sent together with how much of it is known.
            Pair<LocalDate, CalendarUnit> birthdatePair = info.birthdate
                    .getValue();
            LocalDate birthdate = birthdatePair.getFirst();
            CalendarUnit birthDatePrecision = birthdatePair.getSecond();

            UserInfoBuilder userInfo = new UserInfoBuilder();
            // Username and email must already be set by earlier steps; otherwise requireNonNull
            // throws NullPointerException inside the click handler.
            userInfo.set(UserInfoBuilder.Field.USERNAME, Objects.requireNonNull(info.username.getValue()));
            userInfo.set(UserInfoBuilder.Field.EMAIL, Objects.requireNonNull(info.email.getValue()));
            // The birthdate is sent only when both the date and its precision are present;
            // otherwise it is sent as null.
            userInfo.set(UserInfoBuilder.Field.BIRTHDATE, birthdate != null && birthDatePrecision != null
                    ? new UserInfoBuilder.BirthdateInfo(birthdate, birthDatePrecision) : null);
            userInfo.set(UserInfoBuilder.Field.NAME, info.firstName.getValue());
            Sex.StaticSex sex = info.sex.getValue();
            // Sex is sent as the value of getFemaSexId(), or as null when none was chosen.
            userInfo.set(UserInfoBuilder.Field.SEX, sex != null ? sex.getFemaSexId() : null);

            String password = info.password.getValue();
            // A missing password is sent as an empty string rather than as null.
            if (password == null) {
                password = "";
            }
            AccountManager accountManager = AccountManager.instance;
            // The client id comes from AccountManager, so without an instance the click fails with
            // MissingComponentException.
            if (accountManager == null) {
                throw new BaseApplication.MissingComponentException(AccountManager.class);
            }
            // SignUp receives the built user info, the password, the client id and two fixed
            // flags, and is executed with a SignUpErrorHandler built around this view.
            new SignUp(userInfo, password, accountManager.cloudSettings.clientId, true, false)
                    .execute(new SignUpErrorHandler(RegistrationView.this));
        });
        contentLayout2.addView(registerButton, buttonParams);

        // Overlays start hidden. showForm, showSuccess and showError keep at most one of them
        // visible.
        progressView = new LoadingFrameLayout(getContext());
        // The loading overlay stays hidden until the register click shows it.
        progressView.setVisibility(View.GONE);
        containerFrame.addView(progressView);

        successView = new StatusView(getContext(), getResources().getString(R.string.users_registration_success));
        // The OK action on the success overlay pops the whole sign-up screen through
        // DismissRunnable.
        successView.addTertiaryRunnable(android.R.string.ok, new DismissRunnable(signUpStackItem));
        successView.setVisibility(View.GONE);
        containerFrame.addView(successView);

        // The message is set per failure in showError.
        errorView = new StatusView(getContext(), null);
        // The error overlay's level is fixed here, while its message and button are filled in by
        // showError.
        errorView.setStatus(StatusView.StatusLevel.ERROR);
        errorView.setVisibility(View.GONE);
        containerFrame.addView(errorView);
    }

    /**
     * Turns a Field2 into an asynchronous Observable through FlowKt.async and then adds the row
     * exactly as addFieldRow does.
     */
    public final <T extends CharSequence> void addObservableRow(TableLayout layout, String name, Field2<? extends T> value,
                                                               Class<? extends BaseSignUpStep> page) {
        addFieldRow(layout, name, FlowKt.async(value), page);
    }

    public final <T extends CharSequence> void addFieldRow(TableLayout layout, String name, Observable<? extends T> value,
                                                          Class<? extends BaseSignUpStep> page) {
        int dp8 = Dimens.DP8;
        int dp4 = Dimens.DP4;
        TableRow row = new TableRow(getContext());
        row.setPadding(dp4, dp8, dp4, dp8);
        TextView nameText = new TextView(getContext());
        nameText.setText(name);
        ViewStyles.applyTextStyleWithDefaults(nameText, null, 2);
        nameText.setPadding(0, 0, dp8, 0);
        // The value view is built by the factory, and its action runs only after the style and the
        // text binding have been applied.
        ViewFactory valueRequest = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider valueFactory = valueRequest.viewCreator;
        TextView valueText = (TextView) valueRequest.creator.invoke(valueFactory.context);
        ViewStyles.applyTextStyleWithDefaults(valueText, null, 2);
        // Null or empty values are shown as the unspecified text by way of UnspecifiedFallback.
        ImageBindings.bindText(valueText, value.mapTo(UnspecifiedFallback.INSTANCE), false, 2);
        valueFactory.action.invoke(valueText);
        // In right-to-left mode the two views are added in reverse order, value first and then
        // name.
        if (BaseApplication.get().isRtl()) {
            row.addView(valueText);
            row.addView(nameText);
        } else {
            row.addView(nameText);
            row.addView(valueText);
        }
        ViewStyles.applyBackgroundStyleWithDefaults(row, null, 2);
        // Tapping a row asks the stack item to move to the step that edits this field.
        row.setOnClickListener(v -> stackItem.navigateToStep(page));
        layout.addView(row);
    }

    @Override
    public boolean handleBack() {
        if (!super.handleBack()) {
            if (errorView.getVisibility() == View.VISIBLE) {
                showForm();
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Disables the form, sets the error message, adds a button labelled okButton that runs
     * OpenScreenAction for the given step, and leaves the error overlay as the only visible one.
     */
    public static void showError(RegistrationView registrationView, String error, String okButton,
                                   Class<? extends BaseSignUpStep> signUpStep) {
        ViewGroup rootView = (ViewGroup) registrationView.stackItem.contentView;
        if (rootView != null) {
            rootView.setEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            TransitionManager.beginDelayedTransition(registrationView.containerFrame, new CircularRevealVisibility(0.5f, 0.5f));
        }
        registrationView.errorView.setMessageText(error);
        registrationView.errorView.addButton(registrationView.errorView.tertiaryActions, okButton, new OpenScreenAction(registrationView, signUpStep));
        registrationView.contentLayout2.setEnabled(false);
        registrationView.progressView.setVisibility(View.GONE);
        registrationView.successView.setVisibility(View.GONE);
        registrationView.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves only the success overlay visible, whose OK action pops the sign-up screen, and keeps
     * the form disabled.
     */
    public static void showSuccess(RegistrationView registrationView) {
        ViewGroup rootView = (ViewGroup) registrationView.stackItem.contentView;
        if (rootView != null) {
            rootView.setEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            TransitionManager.beginDelayedTransition(registrationView.containerFrame, new CircularRevealVisibility(0.5f, 0.5f));
        }
        registrationView.contentLayout2.setEnabled(false);
        registrationView.progressView.setVisibility(View.GONE);
        registrationView.successView.setVisibility(View.VISIBLE);
        registrationView.errorView.setVisibility(View.GONE);
    }

    /**
     * Static entry point that does the same as showForm.
     */
    public static void resetForm(RegistrationView registrationView) {
        registrationView.showForm();
    }

    /**
     * Makes the form editable again by enabling the root view and the content, and hides all three
     * overlays.
     */
    public final void showForm() {
        ViewGroup rootView = (ViewGroup) stackItem.contentView;
        if (rootView != null) {
            rootView.setEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            TransitionManager.beginDelayedTransition(containerFrame, new CircularRevealVisibility(0.5f, 0.5f));
        }
        contentLayout2.setEnabled(true);
        progressView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void hideErrors() {
    }

    @Override
    public void showError() {
    }

    @Override
    public boolean hasInput() {
        return false;
    }
}
