/*
 * Obtains a device identifier shared among installed apps. The id comes from an in-memory field or
 * shared preferences if one is there. Otherwise it is requested from other packages that declare a
 * device-identification metadata version, and failing that a random UUID is generated.
 * ensureDeviceId walks the installed packages in name order and calls requestDeviceId for each
 * candidate. requestDeviceId registers a one-off receiver on a random action, sends the request
 * and blocks on a semaphore that the receiver releases. The result is saved to preferences and
 * published through deviceIdStore, which getDeviceIdAsync hands to callers so they can observe it.
 */
package app.deviceid;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvorix.android.deviceidentification.DeviceIdRequestReceiver;

import app.view.main.MainThread;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import app.holder.ObjectCell;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class DeviceIdHelper {
	/**
	 * Null until an id is read from preferences or resolved; setValue here is what observers of
	 * the field returned by getDeviceIdAsync see.
	 */
	public static final MutableField<String> deviceIdStore = MutableFieldFactory.mutableOf(null);
	//Used to synchronize different threads
	public static final Object lock = new Object();

	public static String requestDeviceId(Context context, PackageInfo senderPackageInfo) throws
			InterruptedException {
		ObjectCell<String> cell = new ObjectCell<>();

		// The 1024-bit random suffix, in base 32, gives each request its own action, so a reply
		// meant for another request does not match this receiver's filter.
		String action = new StringBuilder().append("com.syvorix.android.deviceidentification.DEVICE_ID_RECEIVER_")
				.append(new BigInteger(1024, new SecureRandom()).toString(32))
				.toString();
		Semaphore semaphore = new Semaphore(0);
		DeviceIdReceiver receiver = new DeviceIdReceiver(new PendingRequest(cell, semaphore));

		try {
			context.getApplicationContext().registerReceiver(receiver, new IntentFilter(action));

			DeviceIdRequestReceiver.sendDeviceIdRequest(context, senderPackageInfo.packageName, action);

			// Waits at most one minute; on timeout cell.value was never set, so null is returned
			// and ensureDeviceId moves on to the next package.
			semaphore.tryAcquire(1, TimeUnit.MINUTES);
			return cell.value;
		} finally {
			try {
				context.getApplicationContext().unregisterReceiver(receiver);
			} catch (IllegalArgumentException ignored) {
				//The receiver already unregistered itself
			}
		}
	}

	public static String ensureDeviceId(Context context) throws InterruptedException {
		// Each queried package can block for up to a minute, hence the refusal on the main thread.
		if (MainThread.isMainThread()) {
			throw new IllegalStateException("Please don't call ensureDeviceId from the main thread");
		}
		// Concurrent callers queue here, so the first does the lookup and later ones find the
		// stored id and return at once.
		synchronized (lock) {
			String deviceId = readStoredDeviceId(context);

			if (deviceId == null) {
				List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);

				//Sort packages so to have the device id requests in a specific defined order
				Collections.sort(packages, (lhs, rhs) -> lhs.packageName.compareTo(rhs.packageName));

				String myPackageName = context.getPackageName();

				int i = 0;
				while (deviceId == null && i < packages.size()) {
					PackageInfo pi = packages.get(i);
					if (!pi.packageName.equals(myPackageName)) {
						// A package without applicationInfo or metadata gives null, and a missing
						// key gives getInt's default -1, which is then also mapped to null.
						Integer v = pi.applicationInfo == null || pi.applicationInfo.metaData == null
								? null
								: pi.applicationInfo.metaData.getInt("com-syvorix-device-identification-version", -1);

						if (v == null || v < 0) {
							v = null;
						}

						// Only versions of 1 or more are queried; for example, a declared version
						// 0 is skipped like a missing one.
						if (v != null && v >= 1) {
							deviceId = requestDeviceId(context, pi);
						}
					}

					i++;
				}

				// Reached when no package qualifies or every request timed out or was rejected.
				if (deviceId == null) {
					deviceId = UUID.randomUUID().toString();
				}

				// apply() writes in the background; deviceIdStore is set right after, so
				// readStoredDeviceId serves the new value from memory meanwhile.
				context.getSharedPreferences("lib::deviceidentification", Context.MODE_PRIVATE)
						.edit()
						.putString("deviceId", deviceId)
						.apply();
				deviceIdStore.setValue(deviceId);
			}
			return deviceId;
		}
	}

	/**
	 * Asynchronously tries to obtain a device id
	 */
	public static Field2<String> getDeviceIdAsync(Context context_) {
		Context context = context_.getApplicationContext();
		String stored = readStoredDeviceId(context);
		// A background lookup starts only when nothing is stored; a second call before it finishes
		// starts another thread that waits on lock and then finds the stored id.
		if (stored == null) {
			new Thread(() -> {
				try {
					ensureDeviceId(context);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}).start();
		}
		return deviceIdStore;
	}

	public static String readStoredDeviceId(Context context_) {
		// Memory first, then preferences; a preferences hit is cached into deviceIdStore so later
		// reads skip the preferences lookup.
		String current = deviceIdStore.getValue();

		if (current != null) {
			return current;
		} else {
			String stored = context_.getSharedPreferences("lib::deviceidentification", Context.MODE_PRIVATE)
					.getString("deviceId", null);

			if (stored != null) {
				deviceIdStore.setValue(stored);
			}

			return stored;
		}
	}

	/**
	 * Pairs the result cell with the semaphore; DeviceIdReceiver casts its callback to this type,
	 * writes the id and releases the semaphore.
	 */
	static final class PendingRequest implements DeviceIdReceiver.DeviceIdCallback {
		final ObjectCell<String> cell;
		final Semaphore semaphore;

		PendingRequest(ObjectCell<String> cell, Semaphore semaphore) {
			this.cell = cell;
			this.semaphore = semaphore;
		}
	}
}
