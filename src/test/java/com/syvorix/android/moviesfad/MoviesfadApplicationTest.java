/*
 * Checks the application that Robolectric creates: it is a MoviesfadApplication, it is the same
 * instance BaseApplication hands out, getInterface returns an AccountManager and a
 * DesignApplication for it, and an app version has been saved.
 */
package com.syvorix.android.moviesfad;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.base2.BaseApplication;
import app.ui.theme.DesignApplication;

@RunWith(RobolectricTestRunner.class)
public class MoviesfadApplicationTest {

    @Test
    public void startsWithItsModulesRegisteredAndTheVersionsSaved() {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(context instanceof MoviesfadApplication);
        BaseApplication application = BaseApplication.getInstance();
        assertSame(context, application);
        assertNotNull(application.getInterface(AccountManager.class));
        assertNotNull(application.getInterface(DesignApplication.class));
        // -1 is only the default returned when the key is missing, so any stored version passes.
        assertTrue(context.getSharedPreferences("lib::utils", Context.MODE_PRIVATE).getInt("appVersion", -1) != -1);
    }
}
