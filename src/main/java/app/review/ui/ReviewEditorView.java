package app.review.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.everyfad.screen.EntitySelector;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Set;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.AppPreferences;
import app.core.StringResources2;
import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import app.dataflow.field.ConstantState;
import app.dataflow.field.MutableState;
import app.dataflow.field.ObservableField;
import app.entities.userdata.ReviewDataKt;
import app.entity.Entity;
import app.ui.gallery.PopupMenuButton;
import app.ui.theme.DesignApplication;
import app.ui.util.Dimens;
import app.ui.util.TaskRunner;
import app.ui.util.ViewStyles;
import app.ui.widget2.LazyInitView;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The editor of the user's review of an entity: a rating slider, the text, the spoiler flag and
 * the buttons to send or drop it. It starts from the user's existing review, if any. Once sent,
 * dropped or closed the editor asks to be hidden through forcedVisibility.
 */
public class ReviewEditorView extends LinearLayout {

    /**
     * The entity the review is about.
     */
    public final Observable<? extends Entity> subject;

    /**
     * Whether the editor shows even without an existing review.
     */
    public final Field2<Boolean> alwaysShown;

    /**
     * Whether the editor can be put away without sending (a sheet over another screen).
     */
    public final boolean dismissible;

    /**
     * Empty while the host decides whether the editor shows (true from the start when always
     * shown); set to false when it is sent, dropped or closed.
     */
    private final WritableField<Boolean> forcedVisibility;

    /**
     * The account the review is written with.
     */
    public final Observable<UserAccount> account;

    /**
     * The user's review of the subject, tagged with the user, or null data when there is none.
     */
    public final Observable<TaggedData<ReviewPost>> reviewPost;

    /**
     * The locales the user reviews in, which the locale selector offers; followed while the editor
     * shows, so that they are loaded when the selector opens.
     */
    public final Observable<Set<Locale>> reviewLocales;

    /**
     * Whether the rating is given with the granular slider (the review editor's stored choice).
     */
    public final MutableField<Boolean> menuOption;

    /**
     * True once the user changed anything, so closing asks before dropping it.
     */
    public final MutableField<Boolean> edited = new MutableState<>(false);

    /**
     * True once the user moved the rating slider.
     */
    public final MutableField<Boolean> ratingTouched = new MutableState<>(false);

    private final MutableField<BigDecimal> rating = new MutableState<>(null);
    private final MutableField<Boolean> textContainsSpoilers = new MutableState<>(false);
    private final MutableObservable<Locale> textLocale = FlowKt.nullState();

    public final SeekBar ratingBar;
    public final TextView ratingLabel;
    public final EditText textField;

    public ReviewEditorView(Context context, Observable<? extends Entity> subject, Field2<Boolean> alwaysShown, boolean dismissible) {
        super(context);
        this.subject = subject;
        this.alwaysShown = alwaysShown;
        this.dismissible = dismissible;
        this.forcedVisibility = new ObservableField<>(Boolean.TRUE.equals(alwaysShown.getValue()) ? Boolean.TRUE : null);
        this.account = AccountManager.instance.userData.activeAccount;
        this.reviewPost = FlowKt.zip(account, subject).flatMap(new ReviewOfSubject());
        this.reviewLocales = account.flatMap((WorkContext w, UserAccount user) -> ReviewDataKt.getReviewLocales(user.user));
        this.menuOption = new MutableState<>(RatingHistogram.preferences.getMenuOption().getValue());
        setOrientation(VERTICAL);
        int padding = Dimens.DP16;
        setPadding(padding, padding, padding, padding);

        ratingLabel = new TextView(context);
        ViewStyles.applyTextStyle(ratingLabel);
        ratingLabel.setText(ViewUtils.getString(StringResources2.everyfad_slide_to_rate));
        addView(ratingLabel);

        ratingBar = new SeekBar(context);
        // Progress is the rating in hundredths: 87 is 0.87.
        ratingBar.setMax(100);
        ratingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    ratingTouched.setValue(Boolean.TRUE);
                    edited.setValue(Boolean.TRUE);
                    rating.setValue(BigDecimal.valueOf(progress).scaleByPowerOfTen(-2));
                }
                showRating(rating.getValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(ratingBar);

        textField = new EditText(context);
        textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        textField.setMinLines(3);
        textField.setGravity(Gravity.TOP | Gravity.START);
        textField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edited.setValue(Boolean.TRUE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(textField);

        // The spoiler section: the review's language, with its link to the locale selector, and the spoiler box
        addView(new LazyInitView(context, ConstantState.TRUE_STATE, new SpoilerCheckboxBuilder(new EditHolder(this))));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context, null, android.R.attr.buttonBarButtonStyle);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestClose();
            }
        });
        buttons.addView(cancel);
        Button submit = new Button(context, null, android.R.attr.buttonBarButtonStyle);
        submit.setText(StringResources2.everyfad_send);
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardOf(ReviewEditorView.this);
                submitReview(ReviewEditorView.this);
            }
        });
        buttons.addView(submit);
        // The editor's menu: the granular rating option and the deletion of the review
        PopupMenuButton menuButton = new PopupMenuButton(context, false);
        menuButton.setOnPopupMenuCreated(popup -> createMenu(this, popup.getMenu()));
        buttons.addView(menuButton, 0);
        addView(buttons);

        FlowOpsKt.listen(this, reviewLocales, (view, signal) -> Unit.INSTANCE);
        // The fields follow the existing review until the user edits them.
        FlowOpsKt.listen(this, reviewPost, new Function2<ReviewEditorView, Signal<? extends TaggedData<ReviewPost>>, Unit>() {
            @Override
            public Unit invoke(ReviewEditorView view, Signal<? extends TaggedData<ReviewPost>> signal) {
                if (signal instanceof Loaded && !Boolean.TRUE.equals(edited.getValue())) {
                    resetFromPostOf(view);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Fills the editor's menu when it is first opened: the granular rating option, checked as the
     * stored choice is, and the deletion of the review, shown while there is one.
     */
    public static void createMenu(ReviewEditorView view, Menu menu) {
        ReviewMenuHandler handler = new ReviewMenuHandler(view, view.getContext());
        MenuItem granular = menu.add(StringResources2.everyfad_rating_use_granular_rating).setCheckable(true);
        granular.setOnMenuItemClickListener(new MenuToggleListener(handler));
        ViewUtils.bind(view, view.menuOption, new MenuCheckUpdater(granular));
        MenuItem delete = menu.add(StringResources2.everyfad_delete);
        delete.setOnMenuItemClickListener(new DeleteReviewClickListener(handler));
        FlowOpsKt.listen(view, view.reviewPost, new ReviewMenuVisibility(delete));
    }

    public final WritableField<Boolean> getForcedVisibility() {
        return forcedVisibility;
    }

    public final MutableField<BigDecimal> getRating() {
        return rating;
    }

    public final MutableField<Boolean> getTextContainsSpoilers() {
        return textContainsSpoilers;
    }

    public final MutableObservable<Locale> getTextLocale() {
        return textLocale;
    }

    private void showRating(BigDecimal value) {
        ratingLabel.setText(value == null
                ? ViewUtils.getString(StringResources2.everyfad_slide_to_rate)
                : RatingHistogram.RatingLevel.Companion.fromRating(value).label + " (" + RatingHistogram.percentFormat.format(value) + ")");
    }

    /**
     * Asks to close the editor, first asking whether to drop what the user changed.
     */
    public final void requestClose() {
        runWithDiscardCheck(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                hideKeyboardOf(ReviewEditorView.this);
                resetFromPostOf(ReviewEditorView.this);
                forcedVisibility.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Runs action at once when nothing was changed, otherwise after the user agrees to drop the
     * changes.
     */
    public static void runWithDiscardCheck(ReviewEditorView view, final Function0<Unit> action) {
        if (!Boolean.TRUE.equals(view.edited.getValue())) {
            action.invoke();
            return;
        }
        ViewStyles.createThemedContext(view.getContext(), null, 2)
                .setMessage(StringResources2.utils_common_discard_changes_question)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> action.invoke())
                .show();
    }

    public static void hideKeyboardOf(ReviewEditorView view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.textField.clearFocus();
    }

    /**
     * Sends the review as the user wrote it: a new review, or the changes to the existing one. A
     * review needs a rating; without one nothing is sent.
     */
    public static void submitReview(ReviewEditorView view) {
        UserAccount account = view.account.getCurrent();
        Entity subject = view.subject.getCurrent();
        BigDecimal rating = view.rating.getValue();
        if (account == null || subject == null || rating == null) {
            return;
        }
        TaggedData<ReviewPost> current = view.reviewPost.getCurrent();
        ReviewPost post = current == null ? null : current.data;
        String text = view.textField.getText().toString().trim();
        // Without the granular option the slider's value is the rating picked as a whole
        boolean granular = Boolean.TRUE.equals(view.menuOption.getValue());
        TaskRunner.runOnExecutor(new ReviewSubmitTask(post, granular, rating, granular ? null : new RatingPicker.Choice(rating), text.isEmpty() ? null : text,
                Boolean.TRUE.equals(view.textContainsSpoilers.getValue()), view.textLocale.getCurrent(), account.user, subject));
        view.edited.setValue(Boolean.FALSE);
        view.forcedVisibility.setValue(Boolean.FALSE);
    }

    /**
     * The "Choose language" dialog: the languages the user reviews in, the one picked becoming the
     * language of this review, and "Choose another language", which picks it among every locale.
     */
    public static void openLocaleSelector(final ReviewEditorView view) {
        UserAccount account = view.account.getCurrent();
        if (account == null) return;
        Set<Locale> known = view.reviewLocales.getCurrent();
        LinearLayout rows = new LinearLayout(view.getContext());
        rows.setOrientation(VERTICAL);
        final AlertDialog dialog = ViewStyles.createThemedContext(view.getContext(), null, 2)
                .setTitle(StringResources2.everyfad_choose_language)
                .setView(rows)
                .create();
        LocaleDialogOwner owner = new LocaleDialogOwner(view, dialog, true);
        for (Locale locale : known == null ? new ArrayList<Locale>() : known) {
            String name = locale.getName().getCurrent();
            addLocaleRow(rows, name == null ? locale.getLatestUid() : name).setOnClickListener(new LocaleSelectClickListener(owner, locale));
        }
        addLocaleRow(rows, ViewUtils.getString(StringResources2.everyfad_choose_another_language)).setOnClickListener(v -> {
            dialog.dismiss();
            // The locale picked in the entity selector becomes the language of this review
            DesignApplication.startActivityWithCallback$default(DesignApplication.getInstance(), ViewUtils.getRootActivity(view.getContext()), EntitySelector.class,
                    EntitySelector.createArguments(EntitySelector.factory, ViewUtils.entityType(Locale.Companion), ViewUtils.getString(StringResources2.everyfad_choose_language), null, null, 12),
                    0, null, new Function2<Integer, Intent, Unit>() {
                        @Override
                        public Unit invoke(Integer resultCode, Intent result) {
                            if (result != null && resultCode.intValue() == -1) {
                                view.textLocale.setValue(EntitySelector.factory.getSelectedEntity(result));
                            }
                            return Unit.INSTANCE;
                        }
                    }, 24);
        });
        dialog.show();
    }

    /**
     * Adds a row showing the text to the locale dialog's rows.
     */
    private static TextView addLocaleRow(LinearLayout rows, CharSequence text) {
        TextView row = new TextView(rows.getContext());
        ViewStyles.applyTextStyle(row);
        row.setPadding(Dimens.DP24, Dimens.DP16, Dimens.DP24, Dimens.DP16);
        ViewStyles.applyClickableForeground(row, null, 2);
        row.setText(text);
        rows.addView(row);
        return row;
    }

    /**
     * The review was deleted: the editor starts over, empty.
     */
    public static void onReviewDeleted(ReviewEditorView view) {
        view.rating.setValue(null);
        view.textField.setText("");
        view.textContainsSpoilers.setValue(Boolean.FALSE);
        // Without a chosen language a review goes out in the preference's (ReviewSubmitTask)
        view.textLocale.setValue(AppPreferences.locale.getValue());
        view.ratingBar.setProgress(0);
        view.ratingTouched.setValue(Boolean.FALSE);
        view.edited.setValue(Boolean.FALSE);
    }

    /**
     * Puts the user's existing review (or nothing) back into the fields, dropping the changes.
     */
    public static void resetFromPostOf(ReviewEditorView view) {
        TaggedData<ReviewPost> current = view.reviewPost.getCurrent();
        ReviewPost post = current == null ? null : current.data;
        if (post == null) {
            onReviewDeleted(view);
            return;
        }
        BigDecimal rating = (BigDecimal) post.getRating().getCurrent();
        view.rating.setValue(rating);
        view.ratingBar.setProgress(rating == null ? 0 : rating.scaleByPowerOfTen(2).intValue());
        String text = (String) post.getText().getCurrent();
        view.textField.setText(text == null ? "" : text);
        Boolean spoiler = (Boolean) post.isSpoiler().getCurrent();
        view.textContainsSpoilers.setValue(Boolean.TRUE.equals(spoiler));
        Locale locale = (Locale) post.getLocale().getCurrent();
        view.textLocale.setValue(locale == null ? AppPreferences.locale.getValue() : locale);
        view.ratingTouched.setValue(Boolean.FALSE);
        view.edited.setValue(Boolean.FALSE);
    }

    /**
     * The user's review of the subject, tagged with the user.
     */
    private static final class ReviewOfSubject implements Function2<WorkContext, kotlin.Pair<? extends UserAccount, ? extends Entity>, Observable<TaggedData<ReviewPost>>> {
        @Override
        public Observable<TaggedData<ReviewPost>> invoke(WorkContext context, kotlin.Pair<? extends UserAccount, ? extends Entity> pair) {
            final User user = pair.getFirst().user;
            return ReviewDataKt.getReviewPost(user, pair.getSecond()).mapTo(new Function2<WorkContext, ReviewPost, TaggedData<ReviewPost>>() {
                @Override
                public TaggedData<ReviewPost> invoke(WorkContext context, ReviewPost post) {
                    return new TaggedData<>(user, post);
                }
            });
        }
    }
}
