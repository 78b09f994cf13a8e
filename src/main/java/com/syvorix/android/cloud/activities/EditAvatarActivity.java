/*
 * Shows the image named by the launching intent's data URI in a zoomable view and lets the user
 * accept or cancel from the options menu. On accept it crops a circle, writes it as a JPEG into
 * the cache directory and returns that file's URI under the "result" extra. A failure while
 * loading or saving shows a toast and finishes the activity.
 */
package com.syvorix.android.cloud.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import app.account.StringResources;
import app.account.UploadResIds;
import app.accounts.ZoomableImageView;
import f.a.a.i.activity.TrackedAppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user crop the image to use as avatar.
 */
public class EditAvatarActivity extends TrackedAppCompatActivity {

	public ZoomableImageView avatarView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Default result: only a successful accept replaces it with RESULT_OK, so back, cancel or
		// any error reports RESULT_CANCELED to the caller.
		setResult(RESULT_CANCELED);

		//Initialize actionbar
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		}

		//Add image view
		setContentView(avatarView = new ZoomableImageView(this));
		// If the URI can't be loaded, the activity closes at once instead of showing an empty
		// cropper.
		try {
			avatarView.setText(getString(StringResources.users_edit_profile_avatar_help));
			Uri uri = getIntent().getData();
			avatarView.setImageUri(uri);
		} catch (IOException e) {
			Toast.makeText(this, StringResources.users_edit_profile_avatar_error_loading_image, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(UploadResIds.upload_avatar, menu);
		return true;
	}

	/**
	 * The menu item argument is not used; leaving simply keeps the cancelled result set in
	 * onCreate.
	 */
	public void cancel(MenuItem item) {
		finish();
	}

	public void accept(MenuItem item) {
		try {
			// If saving throws, setResult below is skipped and the caller still receives
			// RESULT_CANCELED.
			Uri result = saveBitmapToUri(avatarView.cropCircle());
			Intent data = new Intent();
			data.putExtra("result", result);
			setResult(RESULT_OK, data);
			finish();
		} catch (IOException e) {
			Toast.makeText(this, StringResources.utils_error_unknown_error, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	public final Uri saveBitmapToUri(Bitmap bmp) throws IOException {
		// The fixed name means each accepted crop overwrites the previous one.
		File out = new File(getCacheDir(), "avatar");
		out.deleteOnExit();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting; the whole encoded image is held in memory
		// before being written.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		try (FileOutputStream fos = new FileOutputStream(out)) {
			fos.write(stream.toByteArray());
		}
		return Uri.fromFile(out);
	}

}
