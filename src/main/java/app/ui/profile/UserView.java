/*
 * Lays out a vertical, centered column of profile rows and binds each one to a single shared
 * observable, userState. Setting the user through getUser therefore updates every row. Each text
 * is derived with a flatMap over the tagged user. The name and birthdate rows hide while their
 * value is null. The email view takes userState itself as its source. Rows stack on screen in the
 * order they are added.
 */
package app.ui.profile;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.DateTime;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.FlowStrategies;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import kotlin.Unit;
import view.binding.ViewBindingsKt;

/**
 * A user's profile card: avatar, username, sex, birthdate, registration date and e-mail with its
 * verification state. The account actions show only on the signed-in user's own profile.
 */
public final class UserView extends LinearLayout {

	/**
	 * This is the card's one input, and every binding below derives from it, so a new value
	 * recomputes all rows.
	 */
	public final MutableObservable<TaggedData<User>> userState = FlowKt.emptyState();
	public final ImageView avatarView;
	public final TextView usernameView;
	public final TextView nameView;
	public final TextView sexView;
	public final TextView birthdateView;
	public final TextView registrationDateView;
	public final VerifiedEmailView emailView;
	public final AccountActionsView actionsView;

	public UserView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		int padding = Dimens.DP16;
		setPadding(padding, padding, padding, padding);

		avatarView = new ImageView(context);
		// Paired with the fixed 64dp square below, the avatar is cropped to fill the square rather
		// than letterboxed.
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageBindings.setImageWithDefaults(avatarView, userState.flatMap(AvatarSelector.instance), null, 2);
		addView(avatarView, Dimens.DP64, Dimens.DP64);

		// addText appends to this column, so the order of these calls is the top-to-bottom order
		// of the rows.
		usernameView = addText(context, 20f);
		ImageBindings.setTextWithDefaults(usernameView, userState.flatMap((workContext, d) -> d.data.getUsername()), false, 2);

		nameView = addText(context, 16f);
		Observable<String> name = userState.flatMap((workContext, d) -> d.data.getPerson().flatMap(new NameSelector(d)));
		ImageBindings.setTextWithDefaults(nameView, name, false, 2);
		// valueOr(..., false) keeps the row hidden before the name has loaded and while it is
		// null, so no empty line shows.
		ViewBindingsKt.setVisible(nameView, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(name), false));

		sexView = addText(context, 14f);
		ImageBindings.setTextWithDefaults(sexView, userState.flatMap(new DisplayNameSelector(this)), false, 2);

		birthdateView = addText(context, 14f);
		// The birthdate is picked first, then a present DateTime is turned into its string
		// representation synchronously. With no date the result is the null state, which hides the
		// row below.
		Observable<String> birthdate = userState.flatMap(BirthdateValueSelector.instance)
				.flatMapWithStrategy(FlowStrategies.SYNC, (workContext, d) -> d.data != null ? ((DateTime) d.data).toStringRepresentation() : ConstantValueState.NULL_STATE);
		ImageBindings.setTextWithDefaults(birthdateView, birthdate, false, 2);
		ViewBindingsKt.setVisible(birthdateView, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(birthdate), false));

		registrationDateView = addText(context, 14f);
		ImageBindings.setTextWithDefaults(registrationDateView, userState.flatMap(new RegistrationDateBinder(registrationDateView)), false, 2);

		emailView = new VerifiedEmailView(context);
		// This shares userState rather than copying its value, so the email row always follows the
		// same user as the rest of the card.
		emailView.getUser().setSource(userState);
		addView(emailView);

		actionsView = new AccountActionsView(context);
		// valueOr(..., false) keeps the actions hidden until CurrentUserMatcher has produced an
		// answer.
		ViewBindingsKt.setVisible(actionsView, FlowOpsKt.valueOr(userState.mapTo(CurrentUserMatcher.instance), false));
		// Null snapshots are skipped, so the actions keep the last user they were given instead of
		// being cleared.
		ViewUtils.observe(actionsView, userState.toFlow(), (AccountActionsView view, TaggedData<User> snapshot) -> {
			if (snapshot != null) {
				view.setUser(snapshot);
			}
			return Unit.INSTANCE;
		});
		addView(actionsView);
	}

	private TextView addText(Context context, float textSize) {
		TextView text = new TextView(context);
		text.setTextSize(textSize);
		text.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(text);
		return text;
	}

	/**
	 * This returns the live state itself, and callers choose the shown user by setting its value
	 * or source.
	 */
	public final MutableObservable<TaggedData<User>> getUser() {
		return userState;
	}
}
