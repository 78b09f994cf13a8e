/*
 * Click listener that opens an e-mail draft to the support address, with a subject naming the
 * current app and a fixed body, both read from string resources.
 */
package app.ui.about;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.core.StringResources2;
import app.ui.explore.RelatedApp;
import app.ui.util.WrappedException;

import app.util.ViewUtils;

// Opens an e-mail to the support address asking to help with translations.
public final class EmailSupportClickListener implements View.OnClickListener {
	public EmailSupportClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		try {
			Context context = this.context;
			this.context.getString(StringResources2.everyfad_about_choose_an_email_client);
			String address = "support@studio.example";
			String subject = this.context.getString(StringResources2.everyfad_about_help_us_translate_email_subject, RelatedApp.Companion.getCurrentApp().getName());
			String body = this.context.getString(StringResources2.everyfad_about_help_us_translate_email_body);

			// A WrappedException from sendEmail is caught here and reported as a short toast
			// saying no e-mail client is available.
			ViewUtils.sendEmail(context, address, subject, body);
		} catch (WrappedException e) {
			Toast.makeText(this.context, StringResources2.everyfad_about_missing_email_client, Toast.LENGTH_SHORT).show();
		}
	}

	public final Context context;
}
