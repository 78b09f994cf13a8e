/*
 * Exposes the string stored under last_active_user as a field backed by a private
 * SharedPreferences file. The static initializer runs on first use of the class, so
 * BaseApplication must already be set by then.
 */
package app.account;

import android.content.SharedPreferences;

import app.base2.BaseApplication;
import app.util.ViewUtils;
import app.dataflow.MutableField;

import kotlin.jvm.internal.Intrinsics;

public final class LastActiveUserPrefs {
    public static final LastActiveUserPrefs INSTANCE = null;
    public static final MutableField<String> lastActiveUserPref;

    static {
        BaseApplication instance = BaseApplication.getInstance();
        SharedPreferences sharedPreferences = instance.getSharedPreferences("CloudSharedPreferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "BaseApplication.get().ge…ME, Context.MODE_PRIVATE)");
        lastActiveUserPref = ViewUtils.stringPreference(sharedPreferences, "last_active_user");
    }
}
