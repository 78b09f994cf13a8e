/*
 * Builds a help dialog that offers to send a report; every dialog it creates shares one show
 * listener, which takes over the positive button.
 */
package app.premium

import fema.moviesfad.R
import android.app.AlertDialog
import android.content.Context

class ReportDialogBuilder(context: Context) : AlertDialog.Builder(context) {

	init {
		setTitle(R.string.utils_common_help).setMessage(R.string.premium_report_description)
			.setNegativeButton(android.R.string.cancel, null).setPositiveButton(R.string.utils_send_report, null)
	}

	override fun create(): AlertDialog = super.create().apply { setOnShowListener(ReportShowListener.instance) }
}
