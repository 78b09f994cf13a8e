/*
 * Builds the first screen from the link that opened the activity, taking its "token" query
 * parameter and passing it to VerifyEmailStackItem as arguments.
 */
package com.syvorix.android.cloud.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.syvorix.android.cloud.screen.VerifyEmailStackItem;

import app.ui.theme.DesignActivity;

/**
 * In charge of making {@link VerifyEmailStackItem} appear starting by the link used to verify email
 */
public class EmailVerificationActivity extends DesignActivity {

	@Override
	public StackItem getStartItem() {
		Bundle args = null;

		final Intent i = getIntent();
		if (i != null) {
			final Uri uri = i.getData();
			if (uri != null) {
				try {
					String token = uri.getQueryParameter("token");
					if (token != null) {
						args = VerifyEmailStackItem.createArgs(token);
					}
				} catch (Exception e) {
					Log.e("EmailVerificationAct", "Error on intent receive", e);
				}
			}
		}

		// A missing intent, data URI or token, or any exception while reading the parameter (which
		// is only logged), leaves args null, so no start item is returned.
		if (args == null) {
			return null;
		} else {
			return new StackItem(VerifyEmailStackItem.class, args);
		}
	}
}
