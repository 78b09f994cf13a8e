package app.premium

import fema.moviesfad.R
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

class ReportShowListener : DialogInterface.OnShowListener {

	/**
	 * The buttons exist only once the dialog is shown, so the click handler is replaced here.
	 */
	override fun onShow(di: DialogInterface?) = with(di as AlertDialog) {
		// Override the positive button to prevent the dialog from closing after it was pressed.
		getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				getButton(AlertDialog.BUTTON_POSITIVE).run {
					setText(R.string.utils_common_loading___)
					// Disabled so a second report cannot start while one is being sent.
					isEnabled = false
				}
				SendReportTask(this@with).execute()
			}
		})
	}

	companion object {
		/**
		 * The listener holds no state, so one instance serves every dialog.
		 */
		val instance = ReportShowListener()
	}
}
