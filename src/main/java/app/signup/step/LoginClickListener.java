/*
 * Opens the login screen from the email page, with the typed email passed along as the login
 * argument. When the page's context unwraps to a DesignActivity, the screen is pushed on that
 * activity's stack controller for a result with request code 1. Otherwise it is started through
 * the application instance.
 */
package app.signup.step;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvorix.android.cloud.screen.LoginStackItem;

import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;
import app.base2.BaseApplication;

import app.util.ViewUtils;

public final class LoginClickListener implements View.OnClickListener {
    
    public final EmailPage page;
    
    @Override
    public final void onClick(View v) {
        Context context = ViewUtils.unwrapContext(page.getContext());
        Bundle args = new Bundle();
        // Passes the email from the shared sign-up data, which may be null if nothing was entered.
        args.putString("com.syvorix.android.cloud.screen.LoginStackItem.LOGIN", page.infoHolder.email.getValue());
        if (context instanceof DesignActivity) {
            ((DesignActivity) context).stackController.startItemForResult(LoginStackItem.class, args, 1);
        } else {
            DesignApplication application = DesignApplication.instance;
            // With no activity and no initialized application there is no way to open the screen,
            // so this throws.
            if (application == null) {
                throw new BaseApplication.NotInitializedException(DesignApplication.class);
            }
            // 24 is the mask of the arguments left at their defaults
            DesignApplication.startItemOn(application, page.getContext(), LoginStackItem.class, args, 0, null, 24);
        }
    }
    
    public LoginClickListener(EmailPage page) {
        this.page = page;
    }
    
}
