/*
 * Shows a user's email verification status as an icon and a line of text; the icon image, icon
 * tint and text all come from one verified stream flatMapped from the user state. When the email
 * is unverified, the text has an underlined link that sends a verification email, and a tap on the
 * row does the same. Callers push a snapshot through getUser(), and the row stays hidden until
 * then.
 */
package app.ui.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.cloud.screen.SendVerificationEmailStackItem;
import com.syvorix.android.femaentities.entities.User;

import app.core.DrawableIds;
import app.account.StringResources;
import app.core2.TaggedData;
import app.data.async.MutableObservable;
import app.data.async.Retryable;
import app.dataflow.Field2;
import app.ui.binding.ImageBindings;
import app.ui.card.ThemeColorSelector;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.SpannableFormatter;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;
import app.view.binding.DrawableGetter;
import app.view.binding.ImageDrawableSetter;
import data.result.transform.FlowKt;
import view.binding.BindingKeys;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import view.binding.ViewStatesKt;

public final class VerifiedEmailView extends LinearLayout {

	/**
	 * Starts empty; visibility, the click listener and every verified binding wait for its first
	 * value.
	 */
	public final MutableObservable<TaggedData<User>> userState = FlowKt.emptyState();
	public final Retryable<Boolean> verifiedState = userState.flatMap(EmailVerifiedSelector.instance);
	public final ImageView verifiedIcon;
	public final TextView emailText;

	public VerifiedEmailView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		ViewStyles.applyBackgroundStyleWithDefaults(this, null, 2);

		//Icon
		verifiedIcon = new ImageView(context);
		// mutate() gives this icon its own drawable state, so the colour filter below does not
		// tint other uses of the same resource.
		Field2<Drawable> image = verifiedState.mapSafe((wc, verified) -> {
			return getResources().getDrawable(verified ? DrawableIds.ic_verified_black_24dp : DrawableIds.ic_not_verified_black_24dp).mutate();
		}).toFlow();
		ViewStatesKt.states(verifiedIcon).setState(BindingKeys.IMAGE, ViewProperty.create(BindingKeys.IMAGE, image, DrawableGetter.INSTANCE, ImageDrawableSetter.INSTANCE));
		ViewBindingsKt.setColorFilterColor(verifiedIcon, verifiedState.mapSafe(new VerifiedIconColor(context)).toFlow());
		addView(verifiedIcon, Dimens.DP16, Dimens.DP16);
		//End Icon

		//Text
		emailText = new TextView(context, null, android.R.attr.textAppearanceSmall);
		ViewStyles.applyTextAppearanceWithDefaults(emailText, null, 2);
		emailText.setDuplicateParentStateEnabled(true);
		addView(emailText);
		// Both strings are HTML-escaped before the second is wrapped in u tags, so resource text
		// is never read as markup; the underline marks the span that linkifyUnderlines turns into
		// a link.
		ImageBindings.setTextWithDefaults(emailText, verifiedState.mapSafe((wc, verified) -> {
			if(verified) {
				return ViewUtils.getString(StringResources.users_email_verified);
			} else {
				String text = Html.escapeHtml(getResources().getString(StringResources.users_email_not_verified)) +
						" <u>" + Html.escapeHtml(getResources().getString(StringResources.users_email_verify_it_now)) + "</u>";
				// The link takes the theme's primary dark colour, black in the dark theme: there ThemeColorSelector's grey.
				return SpannableFormatter.linkifyUnderlines(Html.fromHtml(text), new ThemeColorSelector(context).invoke(ViewStyles.darkThemeEnabled.getValue()), new ResendEmailClickListener(this));
			}
		}), false, 2);
		//End Text

		ViewBindingsKt.setOnClickListener(this, userState.mapSafe((wc, user) -> {
			// Each snapshot gets its own listener that captures it, so a row tap acts on the
			// snapshot bound at that moment.
			return new SendEmailClickListener(this, user);
		}).toFlow());

		ViewBindingsKt.setVisible(this, userState.isReady());
	}

	public final MutableObservable<TaggedData<User>> getUser() {
		return userState;
	}

	/**
	 * Both click listeners call this, so the row and the link start the same send flow for the
	 * user's uid.
	 */
	public static void sendVerificationEmail(VerifiedEmailView owner, User user) {
		SendVerificationEmailStackItem.startSendVerificationEmail(owner.getContext(), user.getUid(), false);
	}
}
