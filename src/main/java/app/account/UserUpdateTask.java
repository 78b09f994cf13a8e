/*
 * Runs UserManager2.updateActiveUser away from the UI thread. When showProgress is set, a loading
 * dialog appears on the first resumed activity until the update is done. The background step calls
 * publishProgress first, so that onProgressUpdate opens the dialog on the UI thread, and then runs
 * the update. onPostExecute dismisses the dialog if one was opened.
 */
package app.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.theme.DesignApplication;
import kotlin.collections.CollectionsKt;

/**
 * Task which updates the active {@link UserAccount} through the {@link UserManager2},
 * optionally showing a progress dialog while doing so.
 */
@SuppressLint("StaticFieldLeak")
public final class UserUpdateTask extends AsyncTask<Void, Void, Object> {
	/**
	 * Set only in onProgressUpdate. It stays null when showProgress is false or no activity is
	 * resumed.
	 */
	@Nullable public ProgressDialog progressDialog;
	@NonNull public final UserManager2 manager;
	public final boolean showProgress;
	@Nullable public final UserAccount user;
	public final boolean refresh;

	public UserUpdateTask(@NonNull UserManager2 manager, boolean showProgress, @Nullable UserAccount user, boolean refresh) {
		this.manager = manager;
		this.showProgress = showProgress;
		this.user = user;
		this.refresh = refresh;
	}

	@Override
	public Object doInBackground(Void[] voids) {
		if(showProgress) {
			publishProgress();
		}
		// This runs on the background thread, so the name lookup inside updateActiveUser, which
		// can block for up to 1000 ms, does not stall the UI.
		manager.updateActiveUser(user, refresh);
		return null;
	}

	@Override
	public void onProgressUpdate(Void[] values) {
		if(showProgress) {
			Activity activity = CollectionsKt.firstOrNull(DesignApplication.getInstance().getResumedActivities());
			if(activity != null) {
				progressDialog = new ProgressDialog(activity);
				progressDialog.setMessage(activity.getString(StringResources.utils_common_loading___));
				progressDialog.show();
			}
		}
	}

	@Override
	public void onPostExecute(Object o) {
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
