/*
 * Tracks whether the device has an active, connected network and publishes that through the
 * connected field. onCreate2 seeds the value and registers a receiver for connectivity broadcasts;
 * each broadcast re-queries the connectivity service, logs the new state and updates the field,
 * and onTerminate2 unregisters that receiver. The constructor stores a single static instance and
 * a second construction throws, so getInstance fails until one has been built.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import app.log.Logger;
import app.util.CommonHelpers;

public class NetworkListener extends ApplicationModule {

    /**
     * Starts false and keeps that value until onCreate2 runs.
     */
    public final MutableField<Boolean> connected = MutableFieldFactory.mutableOf(false);

    public NetworkListener(BaseApplication app) {
        super(app);
        if (instance != null) {
            throw new IllegalStateException("" +
                    "Application interfaces must be single-instance!"
            );
        }
        instance = this;
    }

    public static NetworkListener instance;
    public static NetworkListener getInstance() {
        if (instance == null) {
            throw new BaseApplication.MissingApplicationException(NetworkListener.class);
        }
        return instance;
    }

    public BroadcastReceiver receiver;

    @Override public void onCreate2() {
        // Seeding before registering gives observers a current value even if no broadcast ever
        // arrives.
        connected.setValue(isConnected());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent contents are not read; the state is queried afresh, so each broadcast
                // yields the current state.
                boolean state = isConnected();

                Logger.debug(
                    "InternetListener",
                    CommonHelpers.newBuilderWith("Internet is now ")
                        .append(state ? "UP" : "DOWN")
                        .append("!")
                        .toString()
                );

                connected.setValue(state);
            }
        };

        app.registerReceiver(receiver, new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION
        ));
    }

    @Override public void onTerminate2() {
        // Expects the receiver registered in onCreate2.
        app.unregisterReceiver(receiver);
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as disconnected.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return (
                networkInfo != null &&
                networkInfo.isConnected()
            );
        } else {
            return false;
        }
    }

}
