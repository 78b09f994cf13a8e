/*
 * Emails the premium log to support from a worker thread. doInBackground writes the logger's
 * content to logs.html in the cache's logsdb folder and exposes it through the app's FileProvider.
 * It then builds a mailto intent with subject, body and the file attached, and opens a chooser.
 * onPostExecute dismisses the dialog that was passed in.
 */
package app.premium;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import app.base2.BaseApplication;
import app.view.main.MainThread;
import app.log2.Logger;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SendReportTask extends AsyncTask<Unit, Unit, Unit> {
	public final AlertDialog dialog;

	@Override
	public Unit doInBackground(Unit[] p0) {
		try {
			Intrinsics.checkParameterIsNotNull(p0,"p0");
			final Logger logs = PremiumLog.logger;
			final String email = "support@vendor.example";

			// Fails fast if run on the main thread.
			MainThread.assertWorkerThread();

			File cacheDir = new File(BaseApplication.getInstance().getCacheDir(),"logsdb");
			File file = new File(cacheDir, "logs.html");

			// An IOException is thrown only when the folder or file is missing and cannot be
			// created; it propagates through rethrow.
			if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
				throw new IOException("Unable to create dirs in cache");
			}
			if (!file.exists() && !file.createNewFile()) {
				throw new IOException("Unable to create file in cache");
			}

			// PrintWriter on a File truncates it, so the report holds only the current log
			// content.
			PrintWriter pw = new PrintWriter(file);
			Throwable pwError = null;
			try {
				//noinspection TryFinallyCanBeTryWithResources
				pw.write(logs.getLogContent());
			} catch (Throwable error) {
				pwError = error;
				throw error;
			} finally {
				// Closes the writer; if the write failed, a failure while closing is attached to
				// that error as suppressed.
				kotlin.io.CloseableKt.closeFinally(pw, pwError);
			}

			// The authority must match a provider declared for this package that exposes the
			// logsdb cache folder, or getUriForFile throws IllegalArgumentException.
			Uri uri = androidx.core.content.FileProvider.getUriForFile(BaseApplication.getInstance(),
					BaseApplication.getInstance().getPackageName() + ".logsdb.fileprovider",
					file);


			Intent i = new Intent(android.content.Intent.ACTION_SENDTO);
			i.setClipData(ClipData.newRawUri("", uri));
			i.setType("message/rfc822");
			// Lets the receiving mail app read the content URI.
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			String mailTo = "mailto:" + Uri.encode(email) + "?subject=";

			PackageInfo packageInfo;
			try {
				packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication
						.getInstance().getPackageName(), 0);
				Intrinsics.checkExpressionValueIsNotNull(packageInfo,"BaseApplication.get().pa\u2026ion.get().packageName, 0)");
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalStateException("Unable to find my package", e);
			}

			String appName = BaseApplication.getInstance().getPackageManager().getApplicationLabel
					(packageInfo.applicationInfo).toString();
			String body = "Please WRITE HERE YOUR ORDER ID and any other information that may help" +
					" us help you.\n" + "Please write only in English or Italian.";
			// Example: an app labelled "Foo" gives the subject Foo%20-%20Premium%20Report, since
			// Uri.encode turns spaces into %20.
			i.setData(Uri.parse(mailTo + Uri.encode(appName + " - Premium Report") + "&body=" + Uri
					.encode(body)));
			i.addFlags(268435456);
			i.putExtra("android.intent.extra.STREAM", uri);

			String sendTitle = BaseApplication.getInstance().getString(ResourceIds.premium_report);
			Intrinsics.checkExpressionValueIsNotNull(sendTitle,"BaseApplication.get().ge\u2026(R.string.premium_report)");
			Intent chooserIntent = Intent.createChooser(i, sendTitle);
			chooserIntent.addFlags(268435456);
			BaseApplication.getInstance().startActivity(chooserIntent);
			return Unit.INSTANCE;
		} catch (Throwable error) {
			// rethrow always throws, so this throw only satisfies the compiler; checked exceptions
			// such as IOException surface unchanged.
			throw rethrow(error);
		}
	}

	@Override
	public void onPostExecute(Unit result) {
		super.onPostExecute(result);
		// Called only when doInBackground returned normally.
		this.dialog.dismiss();
	}

	public SendReportTask(AlertDialog dialog) {
		Intrinsics.checkParameterIsNotNull(dialog,"dialog");
		this.dialog = dialog;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown as is.
		throw (T) thrown;
	}
}
