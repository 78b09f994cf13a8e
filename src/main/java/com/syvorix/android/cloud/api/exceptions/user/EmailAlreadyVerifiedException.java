package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import com.syvorix.android.femaentities.entities.User;

import app.account.StringResources;
import app.account.UserAccount;
import app.ui.util.ErrorMessage;
import fema.response.FemaResponse;

/**
 * Api exception raised when trying to verify email when it's already verified.
 * In this case, it also sets the "IS_EMAIL_VERIFIED" attribute to true for this user, locally.
 */
public class EmailAlreadyVerifiedException extends UserException implements ErrorMessage {

	/**
	 * The server has just said the email is verified, so the local IS_EMAIL_VERIFIED attribute is
	 * set to true, stamped with the current time. A null user skips this update but is still
	 * passed to the superclass.
	 */
	@Override
	public void setRequestingUser(UserAccount requestingUser) {
		super.setRequestingUser(requestingUser);

		//Fix the user attribute as it's clear that it isn't set correctly
		if (requestingUser != null) {
			requestingUser.user.getAttribute(User.Companion.getIS_EMAIL_VERIFIED())
					.getOrCreateAttribute(requestingUser.uid)
					.setValue(true, System.currentTimeMillis(), true);
		}
	}

	public EmailAlreadyVerifiedException(FemaResponse response) {
		super(response);
	}

	public EmailAlreadyVerifiedException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public EmailAlreadyVerifiedException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public EmailAlreadyVerifiedException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

	/**
	 * The message is only the fixed resource text. The local attribute fix happens in
	 * setRequestingUser, not here.
	 */
	@Override
	public String toErrorString(Context context) {
		return context.getString(StringResources.users_verify_email_error_email_already_verified);
	}
}
