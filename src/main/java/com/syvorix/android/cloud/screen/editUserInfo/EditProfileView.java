/*
 * Builds a profile-editing screen in code: an avatar area with gallery, camera and remove buttons,
 * then username, email, name, sex and birthdate inputs (all but username sit beside a privacy
 * picker), a promotional-emails checkbox and cancel/save buttons. The host supplies one callback
 * that launches an intent for a request code and one called with the account when the screen
 * should close, and it must pass activity results back through handleActivityResult. The host sets
 * userInfo, initialInfo and the two editable flags, and updateState applies them. Each input
 * change re-runs updateSaveButton. userState chooses between the form, a progress overlay and a
 * status panel, and submitProfile sends the edited values through a UserUpdateRequest.
 */
package com.syvorix.android.cloud.screen.editUserInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import com.syvorix.android.cloud.activities.EditAvatarActivity;
import com.syvorix.android.femaentities.entities.PrivacyLevel;
import com.syvorix.android.femaentities.entities.Sex;
import com.syvorix.android.femaentities.entities.TimePrecision;

import app.account.CloudSession;
import app.account.Colors;
import app.core.DrawableIds;
import app.account.StringResources;
import app.account.UserAccount;
import app.account.UserInfoBuilder;
import app.net.user.UserUpdateRequest;
import app.editprofile.LoadedValues;
import app.editprofile.ProfileUpdateHandler;
import app.accounts.CompleteNameField;
import app.accounts.EmailField;
import app.accounts.PrivacyLevelPicker;
import app.accounts.SexSpinner;
import app.accounts.StatusView;
import app.accounts.UsernameInputView;
import app.ui.binding.ImageBindings;
import app.ui.util.CalendarUnit;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.core.android.util.DisabledViews;
import app.ui.util.ValueHolder;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;
import app.download.api.error.Resolvable;
import app.ui.widget.DateInputLayout;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import f.a.c.o.state.ConstantValueState;
import app.data.async.Error;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.MutableObservable;
import app.data.async.NotLoaded;
import app.data.async.Signal;
import f.a.c.o.state.MutableStateValue;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import app.image.source.DrawableSource;
import app.image.transform.CircleCropTransformation;
import app.image.transform.IgnoreTransformation;
import app.image.request.Image2;
import app.image.request.SourceImage;
import app.cache.memory.ImageViewExtensions;
import app.data.async.Observable;
import app.dataflow.field.MutableState;
import view.binding.ViewBindings;
import view.binding.ViewBindingsKt;
import app.accounts.ValidatedInputLayout;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;

import androidx.appcompat.widget.AppCompatCheckBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Year;

import app.util.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

/**
 * Also listens for global layouts (only while attached) to keep the sex row as tall as the
 * username field, and receives resolved callbacks that hide the status panel when the resolved
 * exception is the recorded lastError.
 */
@SuppressLint("ViewConstructor")
public final class EditProfileView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener, Resolvable.ResolvedCallback {

	/**
	 * Holds whatever setResultListener receives; this class only stores it.
	 */
	@Keep
	public Object obj;

	public final LinearLayout contentLayout;
	public final ImageView avatarView;
	public final Button removeAvatarButton;
	public final UsernameInputView usernameField;
	public final EmailField emailField;
	public final CompleteNameField completeNameField;
	public final PrivacyLevelPicker emailPrivacy;
	public final PrivacyLevelPicker namePrivacy;
	public final SexSpinner sexSelector;
	public final PrivacyLevelPicker sexPrivacy;
	public final LinearLayout sexLayout;
	public final DateInputLayout birthdatePicker;
	public final PrivacyLevelPicker birthdatePrivacy;
	public final AppCompatCheckBox promotionalEmailsBox;
	public final Button saveButton;
	public final StatusView bigResultView;
	public final View overlayView;

	/**
	 * Called with the current userInfo, which may be null, whenever the screen should close: from
	 * the cancel button, the leave action of the unsaved-changes prompt, and the cancel action of
	 * the error panel.
	 */
	public final Function1<UserAccount, Unit> onFinish;
	/**
	 * Receives an intent and a request code; launchActivity is the only caller in this class, and
	 * handleActivityResult expects the results to come back with the same codes.
	 */
	public final Function2<Intent, Integer, Unit> onActivityResult;
	/**
	 * Image shown after the avatar is removed; avatarCallback is a separate constant state passed
	 * to the image loader as its observables.
	 */
	public final SourceImage defaultAvatar;
	public final ConstantValueState<SourceImage> avatarCallback;
	/**
	 * Account being edited; while it is null, submitProfile and updateAvatar do nothing and
	 * hasChanges reports no changes.
	 */
	@Nullable
	public UserAccount userInfo;
	/**
	 * Baseline that hasChanges compares the inputs against; if it is null, hasChanges reports a
	 * change once the validity checks pass.
	 */
	@Nullable
	public LoadedValues initialInfo;
	/**
	 * Applied by updateState to enable or lock the two fields, and read by submitProfile to decide
	 * whether to send them at all.
	 */
	public boolean usernameEditable, emailEditable;
	/**
	 * Three states: null means the avatar is untouched, a holder with a null value means it was
	 * removed, and a holder with a bitmap means a new picture. Any non-null holder counts as a
	 * change.
	 */
	@Nullable public ValueHolder<Bitmap> avatar;
	/**
	 * Enabled states recorded just before a save disables the form; setBigResultViewVisible(false)
	 * restores them and clears this field.
	 */
	@Nullable public DisabledViews disabledViews;
	/**
	 * Drives the enabled state of the remove button; updateAvatar sets it true when a picture is
	 * shown and false for the default image.
	 */
	public final WritableField<Boolean> avatarLoading;
	/**
	 * Async state of the screen; the listener registered in the constructor calls updateBigResult
	 * on every change.
	 */
	public final MutableObservable<Object> userState;
	/**
	 * While true, handleBackPress skips the unsaved-changes prompt; this class only reads it.
	 */
	public boolean saving;

	@SuppressWarnings("unchecked")
	public EditProfileView(@NonNull Context context,
						   @NonNull Function2<? super Intent, ? super Integer, Unit> onActivityResult,
						   @NonNull Function1<? super UserAccount, Unit> onFinish) {
		super(context);

		// The unchecked casts drop the wildcards so the fields can be invoked with exact argument
		// types.
		this.onActivityResult = (Function2<Intent, Integer, Unit>) onActivityResult;
		this.onFinish = (Function1<UserAccount, Unit>) onFinish;

		defaultAvatar = new SourceImage(new DrawableSource(getResources(), DrawableIds.ic_default_user_avatar_80dp));
		avatarCallback = ConstantValueState.of(new SourceImage(new DrawableSource(getResources(), DrawableIds.ic_default_user_avatar_80dp)));
		avatarLoading = ParcelUtil.createEmptyField();
		userState = FlowKt.emptyState();

		// The avatar is a 128dp square, and the same 16dp value pads the form on three sides and
		// separates the avatar row from the fields.
		int avatarSize = Dimens.dpToPx(128);
		int padding = Dimens.DP16;
		contentLayout = new LinearLayout(getContext());
		contentLayout.setPadding(padding, padding, padding, 0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// The form is the first child, so the status panel and the progress overlay added later
		// draw above it.
		addView(contentLayout);

		{
			LinearLayout topLayout = new LinearLayout(getContext());
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, here and in the other addView calls.
			contentLayout.addView(topLayout, -1, -2);
			topLayout.setOrientation(LinearLayout.HORIZONTAL);

			ViewFactory imageViewBuilder = ViewFactoryKt.fromView(this).newImageView();
			ViewFactoryProvider factory = imageViewBuilder.viewCreator;
			// The view comes from the factory's creator using the provider's context, and the
			// provider's action runs on it after the scale type is set.
			ImageView imageView = (ImageView) imageViewBuilder.creator.invoke(factory.context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			factory.action.invoke(imageView);
			avatarView = imageView;
			topLayout.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));

			LinearLayout rightLayout = new LinearLayout(getContext());
			// Zero width with weight 1 lets the button column take all width left beside the
			// avatar.
			LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(0, -2, 1);
			rightLayoutParams.gravity = Gravity.CENTER_VERTICAL;
			topLayout.addView(rightLayout, rightLayoutParams);

			rightLayout.setOrientation(LinearLayout.VERTICAL);
			{
				Button chooseFromGalleryButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
				ViewStyles.applyTextStyleWithDefaults(chooseFromGalleryButton, null, 2);
				rightLayout.addView(chooseFromGalleryButton, -1, -2);
				chooseFromGalleryButton.setOnClickListener(v -> {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					// Request code 1 equals ACTIVITY_LOAD_AVATAR, so handleActivityResult forwards
					// the picked URI to the crop screen.
					launchActivity(Intent.createChooser(intent, getContext().getString(StringResources.users_edit_profile_avatar_select_picture)), 1);
				});
				chooseFromGalleryButton.setText(StringResources.users_edit_profile_avatar_choose_from_gallery);

				// The camera button is added only when the device reports a camera and some
				// activity resolves the capture intent; otherwise the column holds just gallery
				// and remove.
				boolean canTakePhoto = false;
				PackageManager packageManager = getContext().getPackageManager();
				if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
					Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
						canTakePhoto = true;
					}
				}
				if (canTakePhoto) {
					Button takePhotoButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
					ViewStyles.applyTextStyleWithDefaults(takePhotoButton, null, 2);
					rightLayout.addView(takePhotoButton, -1, -2);
					takePhotoButton.setOnClickListener(v -> {

						// Each capture starts from a fresh empty file: an old one is deleted
						// first, and if deletion or creation throws, a toast is shown and no
						// camera is launched.
						File avatarFile = getAvatarFile();
						try {
							if (avatarFile.exists()) {
								if (!avatarFile.delete())
									throw new IOException("Cannot delete file");
							}
							//noinspection ResultOfMethodCallIgnored
							avatarFile.getParentFile().mkdirs();
							//noinspection ResultOfMethodCallIgnored
							avatarFile.createNewFile();
						} catch (IOException e) {
							Toast.makeText(getContext(), StringResources.utils_error_unknown_error, Toast.LENGTH_SHORT).show();
							e.printStackTrace();
							return;
						}

						avatarFile.deleteOnExit();
						Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes the photo into the cache file through a FileProvider
						// URI whose authority is the package name plus ".cloud.fileprovider";
						// request code 2 equals ACTIVITY_NEW_PHOTO.
						i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".cloud.fileprovider", avatarFile));
						launchActivity(i, 2);
					});
					takePhotoButton.setText(StringResources.users_edit_profile_avatar_take_photo);
				}

				removeAvatarButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
				rightLayout.addView(removeAvatarButton, -1, -2);
				removeAvatarButton.setText(StringResources.users_edit_profile_avatar_remove);
				int red = ColorUtils.resolveColor(getContext(), Colors.md_red_700);
				// Keeps red for the enabled states and reuses the colour the button's own list has
				// for the not-enabled state, falling back to grey when it has none.
				removeAvatarButton.setTextColor(ViewUtils.colorStateList(red, red, removeAvatarButton.getTextColors().getColorForState(new int[]{-android.R.attr.state_enabled}, ColorUtils.resolveColor(getContext(), Colors.md_grey_300))));
				removeAvatarButton.setOnClickListener(v -> {
					// An empty holder marks the avatar as removed, which makes hasChanges true and
					// shows the default image.
					avatar = new ValueHolder<>();
					updateAvatar();
					updateSaveButton();
				});
			}
		}
		contentLayout.addView(new Space(getContext()), -1, padding);
		{
			usernameField = new UsernameInputView(getContext());
			// Each validated field re-runs the save check on every text or status change.
			usernameField.getOnChangeListenersManager().add((ValidatedInputLayout.OnChangeListener) (layout, text, status) -> updateSaveButton());
			usernameField.setShowAnyError(true);
			contentLayout.addView(usernameField);

			emailField = new EmailField(getContext());
			emailField.getOnChangeListenersManager().add((ValidatedInputLayout.OnChangeListener) (layout, text, status) -> updateSaveButton());
			emailField.setShowAnyError(true);
			// Email, name, sex and birthdate are each wrapped in a privacy row; the username has
			// no privacy picker.
			emailPrivacy = addPrivacyRow(contentLayout, emailField);

			completeNameField = new CompleteNameField(getContext());
			completeNameField.getOnChangeListenersManager().add((ValidatedInputLayout.OnChangeListener) (layout, text, status) -> updateSaveButton());
			namePrivacy = addPrivacyRow(contentLayout, completeNameField);

			sexSelector = new SexSpinner(getContext());
			sexSelector.setOnSexSelected(sex -> {
				updateSaveButton();
				return Unit.INSTANCE;
			});
			sexSelector.setPrompt(getResources().getString(StringResources.utils_common_optional_field, getResources().getString(StringResources.users_common_sex)));

			TextView sexTitle = createCaption(StringResources.users_common_sex);
			// The caption reuses this view's left, top and right padding and adds 8dp below before
			// the spinner.
			sexTitle.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), Dimens.DP8);
			LinearLayout sexLayout = ViewUtils.verticalLinearLayout(getContext(), sexTitle, sexSelector);
			// Kept in a field so onGlobalLayout can raise its minimum height.
			this.sexLayout = sexLayout;
			sexPrivacy = addPrivacyRow(contentLayout, sexLayout);

			birthdatePicker = new DateInputLayout(getContext(), new MutableState<>(null), new MutableState<>(null), new MutableState<>(null));
			birthdatePicker.setOnSomethingChangesListener(() -> {
				updateSaveButton();
				return Unit.INSTANCE;
			});
			int currYear = Year.now().getValue();
			// For a current year Y the picker accepts years from Y - 110 to Y + 5.
			birthdatePicker.setMaxYear(currYear + 5, null, null);
			birthdatePicker.setMinYear(currYear - 110, null, null);
			birthdatePicker.errorText.setVisibility(View.VISIBLE);
			// Runs validation once at build time so the error text, made visible above, reflects
			// the empty state.
			birthdatePicker.validate();
			TextView birthdateTitle = createCaption(StringResources.users_common_birthdate);

			LinearLayout birthdateLayout = ViewUtils.verticalLinearLayout(getContext(), birthdateTitle, birthdatePicker);
			birthdatePrivacy = addPrivacyRow(contentLayout, birthdateLayout);

			promotionalEmailsBox = new AppCompatCheckBox(getContext(), null);
			ViewStyles.applyTextStyleWithDefaults(promotionalEmailsBox, null, 2);
			promotionalEmailsBox.setText(StringResources.users_promotional_emails);
			promotionalEmailsBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateSaveButton());
			contentLayout.addView(promotionalEmailsBox);
		}

		{
			LinearLayout buttonsLayout = new LinearLayout(getContext());
			buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);

			Button cancelButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
			ViewStyles.applyTextStyleWithDefaults(cancelButton, null, 2);
			cancelButton.setText(android.R.string.cancel);
			// handleBackPress returns true when it shows or dismisses the unsaved-changes prompt;
			// only otherwise does cancel close the screen.
			cancelButton.setOnClickListener(v -> {
				if (!handleBackPress())
					this.onFinish.invoke(userInfo);
			});

			saveButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
			ViewStyles.applyTextStyleWithDefaults(saveButton, null, 2);
			saveButton.setText(StringResources.utils_common_save_action);
			saveButton.setOnClickListener(v -> submitProfile());
			// Starts disabled; updateSaveButton enables it once something changed and every
			// validator accepts.
			saveButton.setEnabled(false);

			// In right-to-left layouts save is added first, otherwise cancel comes first.
			if (BaseApplication.get().isRtl()) {
				buttonsLayout.addView(saveButton);
				buttonsLayout.addView(cancelButton);
			} else {
				buttonsLayout.addView(cancelButton);
				buttonsLayout.addView(saveButton);
			}

			LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// END gravity pushes the button row to the trailing edge of the form.
			buttonsParams.gravity = Gravity.END;
			contentLayout.addView(buttonsLayout, buttonsParams);
		}

		// The form stays invisible, keeping its space, until updateBigResult sees a Loaded state.
		contentLayout.setVisibility(View.INVISIBLE);
		bigResultView = new StatusView(getContext(), null);
		bigResultView.setVisibility(View.GONE);
		addView(bigResultView, -1, -1);

		// Top-most layer holding a centred spinner; it covers the form while loading and while a
		// save is running.
		FrameLayout overlayLayout = new FrameLayout(getContext());
		addView(overlayLayout);
		overlayView = overlayLayout;
		overlayLayout.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));


		// orFalse treats an unset avatarLoading as false, so the remove button starts disabled.
		ViewBindingsKt.setEnabled(removeAvatarButton, FlowKt.orFalse(avatarLoading));

		FlowOpsKt.listen(this, userState, (view, value) -> {
			view.updateBigResult();
			return Unit.INSTANCE;
		});

		// Evaluates the save button once now that every field exists.
		updateSaveButton();
	}

	private void submitProfile() {
		// Without an account nothing is sent and the form stays as it is.
		if (userInfo != null) {
			UserInfoBuilder userInfoBuilder = new UserInfoBuilder();

			LocalDate birthdayDate = birthdatePicker.getDateTime();
			DateInputLayout.Precision pickerPrecision = birthdatePicker.getPrecision();
			CalendarUnit precision;
			if (pickerPrecision == null) {
				precision = null;
			} else {
				// Ordinal 0 becomes DAY, 1 MONTH and 2 YEAR; any other ordinal throws.
				switch (pickerPrecision.ordinal()) {
					case 0:
						precision = CalendarUnit.DAY;
						break;
					case 1:
						precision = CalendarUnit.MONTH;
						break;
					case 2:
						precision = CalendarUnit.YEAR;
						break;
					default:
						throw new IllegalArgumentException();
				}
			}

			Editable nameEditable = completeNameField.getEditText().getText();
			String name = nameEditable == null ? "" : nameEditable.toString();
			// An empty name is sent as null rather than as an empty string.
			if (name.length() == 0)
				name = null;
			userInfoBuilder.putInfo(UserInfoBuilder.Field.NAME, name);
			userInfoBuilder.putInfo(UserInfoBuilder.Field.EMAIL_PRIVACY, (PrivacyLevel) emailPrivacy.getPrivacyLevel().getCurrent());
			userInfoBuilder.putInfo(UserInfoBuilder.Field.NAME_PRIVACY, (PrivacyLevel) namePrivacy.getPrivacyLevel().getCurrent());
			userInfoBuilder.putInfo(UserInfoBuilder.Field.SEX_PRIVACY, (PrivacyLevel) sexPrivacy.getPrivacyLevel().getCurrent());
			UserInfoBuilder.BirthdateInfo birthdateInfo;
			// A birthdate is sent only when both the date and its precision are set; otherwise
			// BIRTHDATE is put as null.
			if (birthdayDate == null || precision == null) {
				birthdateInfo = null;
			} else {
				birthdateInfo = new UserInfoBuilder.BirthdateInfo(birthdayDate, precision);
			}
			userInfoBuilder.putInfo(UserInfoBuilder.Field.BIRTHDATE, birthdateInfo);
			userInfoBuilder.putInfo(UserInfoBuilder.Field.PROMOTIONAL_EMAILS, promotionalEmailsBox.isChecked());
			userInfoBuilder.putInfo(UserInfoBuilder.Field.BIRTHDATE_PRIVACY, (PrivacyLevel) birthdatePrivacy.getPrivacyLevel().getCurrent());
			userInfoBuilder.putInfo(UserInfoBuilder.Field.SEX, sexSelector.getSelectedSex() == null ? null : sexSelector.getSelectedSex().getEntity());
			// The avatar is included only after a change; after remove the holder's value, and so
			// the field, is null.
			if (avatar != null)
				userInfoBuilder.putInfo(UserInfoBuilder.Field.AVATAR, avatar.value);
			// Username and email are added only when editable; empty text is sent as an empty
			// string, not null.
			if (usernameEditable) {
				Editable usernameEditable = usernameField.getEditText().getText();
				String username = usernameEditable == null ? "" : usernameEditable.toString();
				userInfoBuilder.putInfo(UserInfoBuilder.Field.USERNAME, username);
			}
			if (emailEditable) {
				Editable emailEditable = emailField.getEditText().getText();
				String email = emailEditable == null ? "" : emailEditable.toString();
				userInfoBuilder.putInfo(UserInfoBuilder.Field.EMAIL, email);
			}
			// The snapshot is taken before disabling so that hiding the panel later restores each
			// view's previous state instead of enabling everything.
			disabledViews = new DisabledViews(contentLayout, null);
			ViewUtils.setEnabledRecursively(contentLayout, false);
			setBigResultViewVisible(false);
			// The overlay backdrop colour is chosen by whether the dark theme is on.
			overlayView.setBackgroundColor(ViewStyles.darkThemeEnabled.getValue() ? 0xCC000000 : 0xCCFFFFFF);
			overlayView.setVisibility(View.VISIBLE);

			// Cleared so that a resolved callback for an earlier error cannot hide the panel for
			// this attempt.
			lastError = null;
			new UserUpdateRequest(userInfo, userInfoBuilder).execute(new ProfileUpdateHandler(this));
		}
	}

	/**
	 * The constructor passes the literals 1 and 2, which equal the first two codes; the third is
	 * used only when launching the crop screen.
	 */
	private static final int ACTIVITY_LOAD_AVATAR = 1;
	private static final int ACTIVITY_NEW_PHOTO = 2;
	private static final int ACTIVITY_EDIT_AVATAR = 3;

	/**
	 * Reports whether the form differs from what was loaded: first by field statuses that have
	 * left their initial state, then by comparing sex, birthdate, promotional emails, birthdate
	 * precision, the four privacy levels and the avatar holder.
	 */
	public final boolean hasChanges() {
		UsernameInputView.Status usernameStatus = (UsernameInputView.Status) this.usernameField.statusLiveData.getValue();
		EmailField.EmailValidity emailValidity = (EmailField.EmailValidity) this.emailField.statusLiveData.getValue();
		CompleteNameField.NameValidity nameValidity = (CompleteNameField.NameValidity) this.completeNameField.statusLiveData.getValue();

		if (userInfo == null) {
			return false;
		}
		// For username and email, a FORCED_ERROR status (set when the field is locked) does not
		// count as an edit.
		if (usernameStatus != UsernameInputView.Status.INITIAL && usernameField.statusLiveData.getValue() != UsernameInputView.Status.FORCED_ERROR ||
				emailValidity != EmailField.EmailValidity.INITIAL && emailValidity != EmailField.EmailValidity.FORCED_ERROR ||
				nameValidity != CompleteNameField.NameValidity.INITIAL) {
			return true;
		}

		//Compare data
		Sex.StaticSex selectedSex = sexSelector.getSelectedSex();
		Sex sex = selectedSex != null ? selectedSex.getEntity() : null;
		// Sex values are compared by reference; no selection matches a null initial value.
		if (sex != (initialInfo != null ? initialInfo.sex : null)) {
			return true;
		}
		LocalDate initialBirthdate = initialInfo != null && initialInfo.birthdate != null ? initialInfo.birthdate.toLocalDate() : null;
		if (!Objects.equals(this.birthdatePicker.getDateTime(), initialBirthdate)) {
			return true;
		}
		// When initialInfo is null this returns true, so the reads of initialInfo below never see
		// null.
		if (initialInfo == null || promotionalEmailsBox.isChecked() != initialInfo.promotionalEmails) {
			return true;
		}
		DateInputLayout.Precision precision = birthdatePicker.getPrecision();
		TimePrecision birthdatePrecision = initialInfo.birthdatePrecision;
		DateInputLayout.Precision initialPrecision = null;
		if (birthdatePrecision != null) {
			// Ordinals 2 to 7 count as DAY, 8 as MONTH and 9 to 12 as YEAR; any other ordinal
			// throws with the precision's uid.
			switch (birthdatePrecision.toTemporalPrecision().ordinal()) {
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					initialPrecision = DateInputLayout.Precision.DAY;
					break;
				case 8:
					initialPrecision = DateInputLayout.Precision.MONTH;
					break;
				case 9:
				case 10:
				case 11:
				case 12:
					initialPrecision = DateInputLayout.Precision.YEAR;
					break;
				default:
					throw new IllegalStateException("Unknown time precision " + birthdatePrecision.getUid());
			}
		}
		if (precision != initialPrecision) {
			return true;
		}
		// With nothing else different, any non-null avatar holder still counts as a change.
		return !Objects.equals(emailPrivacy.getPrivacyLevel().getCurrent(), initialInfo.emailPrivacy) ||
				!Objects.equals(namePrivacy.getPrivacyLevel().getCurrent(), initialInfo.namePrivacy) ||
				!Objects.equals(sexPrivacy.getPrivacyLevel().getCurrent(), initialInfo.sexPrivacy) ||
				!Objects.equals(birthdatePrivacy.getPrivacyLevel().getCurrent(), initialInfo.birthdatePrivacy) ||
				avatar != null;
	}

	//Returns true if the activity should not exit
	public final boolean handleBackPress() {
		// The prompt appears only when no save is running, the state is not NotLoaded and
		// hasChanges is true. If the panel is already showing, a second back press simply hides
		// it.
		if (!saving && !(this.userState.getValue() instanceof NotLoaded) && hasChanges()) {
			if (bigResultView.getVisibility() == View.VISIBLE) {
				setBigResultViewVisible(false);
			} else {
				bigResultView.setStatus(StatusView.StatusLevel.ERROR);
				bigResultView.setMessageText(StringResources.users_edit_profile_exit_without_saving);
				bigResultView.addTertiaryAction(StringResources.utils_common_leave, () -> {
					onFinish.invoke(userInfo);
					return Unit.INSTANCE;
				});
				bigResultView.addPrimaryAction(StringResources.utils_common_stay, () -> {
					setBigResultViewVisible(false);
					return Unit.INSTANCE;
				});
				// The prompt offers only leave and stay, so the secondary actions are emptied and
				// hidden.
				bigResultView.secondaryActions.removeAllViews();
				bigResultView.secondaryActions.setVisibility(View.GONE);
				setBigResultViewVisible(true);
			}
			return true;
		} else {
			// When leaving, the form is disabled first so no further edits happen while the screen
			// closes.
			ViewUtils.setEnabledRecursively(contentLayout, false);
			return false;
		}
	}

	private void setBigResultViewVisible(boolean visible) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat and newer the visibility change fades.
			TransitionManager.beginDelayedTransition(this, new Fade());
		}
		bigResultView.setVisibility(visible ? View.VISIBLE : View.GONE);
		// Hiding the panel also ends a disabled-for-saving period by restoring the recorded
		// enabled states.
		if (!visible && disabledViews != null) {
			// Restore the enabled state the views had before saving
			for (Map.Entry<View, Boolean> entry : disabledViews.enabledStates.entrySet()) {
				entry.getKey().setEnabled(entry.getValue());
			}
			disabledViews = null;
		}
	}

	public final void updateAvatar() {
		// Does nothing without an account. A new bitmap is shown, the default image is shown after
		// removal, or, with no local change, the image is bound to the account's avatar.
		UserAccount userInfo = this.userInfo;
		if (userInfo != null) {
			if (avatar != null) {
				Bitmap currAvatar = avatar.value;
				if (currAvatar != null) {
					Image2 avatarRequest = new SourceImage(new DrawableSource(new BitmapDrawable(getResources(), currAvatar)));
					// The bitmap is wrapped as a drawable source and shown circle-cropped, and
					// avatarLoading is set true so it can be removed.
					ImageViewExtensions.setImage(avatarView, avatarRequest, new IgnoreTransformation(new CircleCropTransformation()), (Observable) avatarCallback, (Observable) avatarCallback, (Observable) avatarCallback);
					avatarLoading.setValue(true);
				} else {
					ImageBindings.setImageOrDefault(avatarView, defaultAvatar, null, 2);
					avatarLoading.setValue(false);
				}
			} else {
				CloudSession.INSTANCE.bindAvatarForUser(avatarView, userInfo.user);
				// The remove button follows the account's avatar: enabled only once it is Loaded
				// with a non-null value.
				avatarLoading.bindTo(userInfo.user.getAvatar().asFlow().map(it -> it instanceof Loaded && ((Loaded<?>) it).value != null));
			}
		}
	}

	/**
	 * Applies the host-set fields in order: panel and overlay first, then the avatar, then the
	 * username and email locks. Locked fields show a forced error explaining why, and the save
	 * check runs last.
	 */
	public final void updateState() {
		updateBigResult();
		updateAvatar();

		usernameField.setEnabled(usernameEditable);
		usernameField.setForcedError(usernameEditable ? null : getContext().getString(StringResources.users_username_change_error_cant_change));
		emailField.setEnabled(emailEditable);
		emailField.setForcedError(emailEditable ? null : getContext().getString(StringResources.users_email_change_error_cant_change));
		updateSaveButton();
	}

	public final void updateBigResult() {
		// Loaded reveals the form, Loading shows the spinner overlay over the invisible form, and
		// Error shows the panel with cancel and an optional retry. NotLoaded changes nothing.
		Object d = userState.getValue();
		if (d instanceof Loaded) {
			setBigResultViewVisible(false);
			overlayView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		} else if (d instanceof Loading) {
			// The overlay copies the panel's background while the panel is showing and has none
			// otherwise.
			if (bigResultView.getVisibility() == View.VISIBLE)
				overlayView.setBackground(bigResultView.getBackground());
			else
				overlayView.setBackground(null);
			setBigResultViewVisible(false);
			overlayView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.INVISIBLE);
		} else if (d instanceof Error) {
			Error<?> error = (Error<?>) d;

			setBigResultViewVisible(true);
			overlayView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.INVISIBLE);
			bigResultView.setStatus(StatusView.StatusLevel.ERROR);

			// Uses the error's own message, or the generic error text when it has none.
			bigResultView.setMessageText(error.message == null ? ViewUtils.getString(StringResources.utils_common_error) : error.message);

			bigResultView.primaryActions.removeAllViews();
			bigResultView.primaryActions.setVisibility(View.GONE);

			bigResultView.addActionButton(bigResultView.secondaryActions, android.R.string.cancel, () -> {
				onFinish.invoke(userInfo);
				return Unit.INSTANCE;
			});
			if (error.onRetry != null) {
				bigResultView.addTertiaryAction(StringResources.utils_common_retry, () -> {
					// onRetry is read again when the button is pressed, and nothing happens if it
					// has become null by then.
					if (error.onRetry != null)
						error.onRetry.invoke();
					return Unit.INSTANCE;
				});
			} else {
				bigResultView.tertiaryActions.removeAllViews();
				bigResultView.tertiaryActions.setVisibility(View.GONE);
			}
		}
	}

	public final void updateSaveButton() {
		// saveButton is assigned late in the constructor, and listeners registered earlier can
		// call this before then.
		if (saveButton != null) {
			// Saving needs a change plus username accepted, email valid, name valid and a valid
			// birthdate. Because && short-circuits, the birthdate is validated only when the
			// earlier checks pass.
			saveButton.setEnabled(hasChanges() &&
					((UsernameInputView.Status) usernameField.statusLiveData.getValue()).accepted &&
					((EmailField.EmailValidity) emailField.statusLiveData.getValue()).valid &&
					((CompleteNameField.NameValidity) completeNameField.statusLiveData.getValue()).valid &&
					birthdatePicker.validate()
			);
		}
	}

	private File getAvatarFile() {
		// The same cache path is written by the camera flow and read back in handleActivityResult.
		return new File(getContext().getCacheDir(), "cloud/avatar/avatar.jpg");
	}


	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The layout listener is added on every attach and removed on detach, and the host-set
		// state is applied each time the view is attached.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
		updateState();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	public Exception lastError;

	@Override
	public <T extends Exception & Resolvable> void onResolved(T ex, Object payload) {
		// Matches by identity, so only the exact exception recorded as lastError hides the panel.
		if(ex == lastError){
			setBigResultViewVisible(false);
			lastError = null;
		}
	}

	@Override
	public void setResultListener(Object obj) {
		this.obj = obj;
	}

	/**
	 * Places the view at full remaining width with a 40dp privacy picker after it, both centred.
	 * Each privacy change re-runs the save check, and the returned picker is read on submit and by
	 * hasChanges.
	 */
	public final PrivacyLevelPicker addPrivacyRow(ViewGroup viewGroup, View view) {
		PrivacyLevelPicker privacyLevelPicker = new PrivacyLevelPicker(getContext());
		ViewUtils.observe(privacyLevelPicker, privacyLevelPicker.getPrivacyLevel().asFlow(), (p, l) -> {
			updateSaveButton();
			return Unit.INSTANCE;
		});
		privacyLevelPicker.setPadding(0, Dimens.DP4, 0, 0);

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, -2, 1);
		viewParams.gravity = Gravity.CENTER;
		layout.addView(view, viewParams);

		LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(Dimens.DP40, -2);
		privacyParams.gravity = Gravity.CENTER;
		layout.addView(privacyLevelPicker, privacyParams);

		viewGroup.addView(layout);
		return privacyLevelPicker;
	}

	/**
	 * Sets the AppCompat caption appearance through whichever method the API level offers, then
	 * fixes 12sp text, the default typeface and an 8dp start padding.
	 */
	public final TextView createCaption(@StringRes int captionResID) {
		TextView caption = new TextView(getContext());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			caption.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Caption);
		} else {
			caption.setTextAppearance(getContext(), androidx.appcompat.R.style.TextAppearance_AppCompat_Caption);
		}
		ViewStyles.applyTextAppearanceWithDefaults(caption, null, 2);
		caption.setTextSize(12f);
		caption.setTypeface(Typeface.DEFAULT);
		caption.setPadding(Dimens.DP8, 0, 0, 0);
		caption.setText(captionResID);
		return caption;
	}

	/**
	 * Returns true for any of the three request codes, even when the result is cancelled, and
	 * false for other codes. Gallery and camera results both go to EditAvatarActivity, whose
	 * "result" URI becomes the new avatar.
	 */
	public final boolean handleActivityResult(int request, int result, @Nullable Intent data) {
		if (request == ACTIVITY_LOAD_AVATAR) {
			// Get the url from data
			if (result == Activity.RESULT_OK && data != null) {
				Intent intent = new Intent(getContext(), EditAvatarActivity.class)
						.setData(data.getData());
				launchActivity(intent, ACTIVITY_EDIT_AVATAR);
			}
			return true;
		}
		if (request == ACTIVITY_NEW_PHOTO) {
			if (result == Activity.RESULT_OK ) {
				File avatar = getAvatarFile();
				// The camera result is forwarded only if the output file exists.
				if(avatar.exists()) {
					Intent intent = new Intent(getContext(), EditAvatarActivity.class)
							.setData(Uri.fromFile(avatar));
					launchActivity(intent, ACTIVITY_EDIT_AVATAR);
				}
			}
			return true;
		}
		if (request == ACTIVITY_EDIT_AVATAR) {
			if (result == Activity.RESULT_OK) {
				Uri url = data.getParcelableExtra("result");

				try {
					// On an IOException a toast is shown and the current avatar stays as it was.
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), url);
					avatar = new ValueHolder<>(bitmap);
					updateAvatar();
					updateSaveButton();
				} catch (IOException e) {
					Toast.makeText(getContext(), StringResources.utils_error_unknown_error, Toast.LENGTH_SHORT).show();
				}
			}
			return true;
		}
		return false;
	}

	public final void launchActivity(@NonNull Intent intent,
								int requestCode) {
		onActivityResult.invoke(intent, requestCode);
	}

	@Override
	public void onGlobalLayout() {
		// Runs on every layout pass; the minimum height is written only when it differs, so no
		// extra layout is requested once the heights match.
		int height = usernameField.getHeight();
		if (sexLayout.getMinimumHeight() != height) {
			sexLayout.setMinimumHeight(height);
		}
	}


	/**
	 * Shows or hides the big result view of the given profile view, for the status-panel actions.
	 */
	public static void setBigResultVisibleFor(EditProfileView view, boolean visible) {
		view.setBigResultViewVisible(visible);
	}

	/**
	 * Submits the profile of the given view, for the status-panel actions.
	 */
	public static void submitProfile(EditProfileView view) {
		view.submitProfile();
	}
}
