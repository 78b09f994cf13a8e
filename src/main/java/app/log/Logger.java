/*
 * Writes debug log lines only when the running application is debuggable, reading that flag once
 * from the application info and caching it in a static field.
 */
package app.log;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.base2.BaseApplication;

public class Logger {

    /**
     * Null until first checked; setting it directly overrides the flag from the application info.
     */
    public static Boolean debuggable;
    public static boolean isDebuggable() {
        if (debuggable == null) {
            debuggable = (
                (BaseApplication.getInstance().getApplicationInfo().flags &
                 ApplicationInfo.FLAG_DEBUGGABLE) != 0
            );
        }
        return debuggable;
    }

    public static int debug(String tag, String msg) {
        // Returns 0 without logging when not debuggable, otherwise what Log.d returns.
        int out = 0;
        if (isDebuggable()) {
            out = Log.d(tag, msg);
        }
        return out;
    }

    public static int debugThrowable(String tag, String msg, Throwable t) {
        int out = 0;
        if (isDebuggable()) {
            out = Log.d(tag, msg, t);
        }
        return out;
    }

}
