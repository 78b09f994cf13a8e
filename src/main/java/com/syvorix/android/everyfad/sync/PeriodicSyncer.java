/*
 * Runs a background sync for every user the application reports as needing one, as a periodic
 * WorkManager job. schedule builds the request and enqueues it under a fixed unique name.
 * WorkManager later constructs the worker through its constructor and calls doWork, which syncs
 * the users and turns the per-user outcomes into a success or retry result.
 */
package com.syvorix.android.everyfad.sync;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import app.core2.EntityConfig;
import app.core.AppPreferences;
import app.sync.SyncApplication;
import app.sync.SyncManager;
import app.sync.UserSyncResults.SyncOutcome;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class PeriodicSyncer extends Worker {
	
	/**
	 * Work frequency in minutes comes from the sync frequency preference. The fixed unique name
	 * means repeated calls apply the given policy to one periodic job rather than adding another.
	 */
	public static void schedule(Context context, ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy) {
		WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
		// The preference value is read as a Number and truncated to an int count of minutes. The
		// job runs only while the battery is not low, the network is unmetered and the device is
		// charging.
		PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(PeriodicSyncer.class, (long) ((Number) AppPreferences.syncFrequencyPref.getValue()).intValue(), TimeUnit.MINUTES)
				.setConstraints(new Constraints.Builder().setRequiresBatteryNotLow(true).setRequiredNetworkType(NetworkType.UNMETERED).setRequiresCharging(true).build())
				.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES).build();
		workManager.enqueueUniquePeriodicWork("com.syvorix.android.everyfad.sync.PeriodicSyncer.WORK_MANAGER_ID", existingPeriodicWorkPolicy, request);
	}
	
	public PeriodicSyncer(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}
	
	@Override
	public Result doWork() {
		EntityConfig.instance.touchEntityClasses();
		// The users come from findUsersToSync, and userResults holds one outcome per synced user.
		Collection<SyncOutcome> values = SyncManager.instance.syncUsers(SyncApplication.getInstance().findUsersToSync()).userResults.values();
		// Retry later as soon as one user's sync asks for it
		boolean allOutcomesAreSuccess = true;
		Iterator<SyncOutcome> iterator = values.iterator();
		
		// The loop stops at the first failed outcome. With no users the collection is empty, the
		// loop never runs and the result is success.
		while (iterator.hasNext()) {
			SyncOutcome outcome = iterator.next();
			if (!outcome.success) {
				allOutcomesAreSuccess = false;
				break;
			}
		}
		
		Result result;
		if (allOutcomesAreSuccess) {
			result = Result.success();
		} else {
			result = Result.retry();
		}
		
		return result;
	}
	
}
