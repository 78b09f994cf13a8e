/*
 * Click handler that starts an email to a fixed address through ViewUtils.sendEmail. When that
 * throws WrappedException, it shows a short toast saying no email client is installed.
 */
package app.ui.about;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.core.StringResources2;
import app.util.ViewUtils;
import app.ui.theme.ResourceIds;
import app.ui.util.WrappedException;

public final class EmailClickListener implements View.OnClickListener {
    public final String email;
    /**
     * Kept so the click can both start the email and show the toast without using the clicked
     * view's context.
     */
    public final Context context;

    public EmailClickListener(String email, String name, Context context) {
        this.email = email;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        try {
            Context context = this.context;
            ViewUtils.getString(StringResources2.everyfad_about_choose_an_email_client);
            ViewUtils.sendEmail(context, this.email, null, null);
        } catch (WrappedException e) {
            Toast.makeText(this.context, ResourceIds.utils_common_no_email_client_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
