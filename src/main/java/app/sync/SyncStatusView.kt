/*
 * Renders one user's synchronization state as a titled card and keeps it current by observing
 * SyncManager.combinedState. Each emission runs updateStatus, which picks an icon, title and
 * optional last-sync date from the user's SyncRecord, and starts or stops a repeating icon
 * rotation. The rotation loop passes through the spinning flag and the single spinRunnable:
 * startSpinning schedules the next turn, and updateStatus clears the flag and pending callbacks to
 * end it. A warning row, visible while the push service is disabled, opens the push privacy
 * settings when tapped.
 */
package app.sync

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.preference.PreferenceActivity.EXTRA_NO_HEADERS
import android.preference.PreferenceActivity.EXTRA_SHOW_FRAGMENT
import android.preference.PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import fema.moviesfad.R
import app.accounts.LargeTextView
import app.base2.BaseApplication
import app.core.rs
import app.info.PrivacyGroups
import app.info.ThirdPartyServices
import app.sync.UserSyncResults.SyncRecord
import app.ui.util.applyTextStyle as setThemed
import app.ui.util.applyBackgroundStyle as setThemedBackground
import app.ui.util.ViewStyles
import app.ui.theme.ViewFactories
import app.ui.util.ColorUtils
import app.ui.util.Dimens
import app.util.observe
import ui.view.factory.ViewFactoryKt.fromView
import app.util.ViewUtils
import com.syvorix.android.moviesfad.MoviesfadApplication as EveryfadApplication
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.privacy.preference.PrivacyPreferenceFragment
import data.result.transform.negate
import view.binding.setOnClickListener
import view.binding.setVisible

/**
 * View that shows the synchronization status for a specific user
 */
class SyncStatusView constructor(context: Context, val user: User) : LinearLayout(context) {

    private val titleView = TextView(getContext(), null, android.R.attr.titleTextStyle)
    private val dateView: TextView = ViewFactories.getSmallText(fromView(this)).create()
    private val warningView: TextView = ViewFactories.getSmallText(fromView(this)).create()
    private val iconView = ImageView(context)

    /**
     * True while the icon rotation should keep repeating; the animation end action and spinAction
     * read it, and updateStatus clears it when the user is no longer syncing.
     */
    private var spinning = false

    companion object {
        /**
         * Shared by every instance and built on first use: a short localized date-time rendered in
         * the device's default zone at that moment.
         */
        private val dateFormatter by lazy { org.threeten.bp.format.DateTimeFormatter.ofLocalizedDateTime(org.threeten.bp.format.FormatStyle.SHORT).withZone(org.threeten.bp.ZoneId.systemDefault()) }
    }

    /**
     * Builds the view tree top to bottom: header, a row with a 40dp icon and a title/date column,
     * then the warning row.
     */
    init {
        ViewUtils.setupView(this)
        orientation = VERTICAL

        addView(LargeTextView(context, R.string.everyfad_synchronization).apply { setPadding(Dimens.DP8, Dimens.DP8, Dimens.DP8, 0) })

        dateView.setThemed()
        titleView.setThemed()

        val contentLayout = LinearLayout(context)
        contentLayout.orientation = LinearLayout.HORIZONTAL
        contentLayout.gravity = Gravity.CENTER_VERTICAL
        contentLayout.minimumHeight = Dimens.DP64
        ViewUtils.setPaddingAll(contentLayout, Dimens.DP16)
        ViewStyles.applyImageTint(iconView)
        contentLayout.addView(iconView, LinearLayout.LayoutParams(Dimens.DP40, Dimens.DP40).apply { setMargins(0, 0, Dimens.DP16, 0) })
        val textLayout = LinearLayout(context)
        textLayout.orientation = LinearLayout.VERTICAL
        ViewUtils.setHorizontalPadding(textLayout, Dimens.DP8)
        textLayout.addView(titleView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        textLayout.addView(dateView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        contentLayout.addView(textLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        addView(contentLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        warningView.setThemed()
        warningView.setText(R.string.everyfad_sync_push_warning)
        ViewUtils.setPaddingBottom(warningView, Dimens.DP8)
        warningView.setThemedBackground()
        // The warning row is the only part that opens settings; the whole view gets its own sync
        // click listener below.
        warningView.setOnClickListener(SettingsClickListener(context))
        val drawable = resources.getDrawable(R.drawable.ic_warning_black_24dp)
        // The tint is applied to the drawable object itself, and the 16dp bounds are required
        // because setCompoundDrawablesRelative uses the drawable's existing bounds.
        drawable.setColorFilter(ColorUtils.getColor(context, R.color.md_orange_500), PorterDuff.Mode.SRC_ATOP)
        drawable.bounds = Rect(0, 0, Dimens.DP16, Dimens.DP16)
        warningView.compoundDrawablePadding = Dimens.DP8
        warningView.setCompoundDrawablesRelative(drawable, null, null, null)

        // The warning is shown only while the push service is disabled
        warningView.setVisible(ThirdPartyServices.cloudMessagingService.enabled2.negate())
        addView(warningView)

        // Every combinedState change re-renders; both callback arguments are ignored because
        // updateStatus reads the current value itself.
        observe(SyncManager.combinedState) { _, _ ->
            updateStatus()
        }

        // Renders once immediately so the view is filled before the first change is observed.
        updateStatus()

        // While a sync runs the listener is null, so taps do nothing; otherwise a tap goes to
        // SyncClickListener.
        setOnClickListener(SyncManager.syncingState.map { state ->
            if (state.isSyncing) {
                null
            } else {
                SyncClickListener(this)
            }
        })
    }

    // Declared after the init block: it is still unset during the first updateStatus() call
    private val spinAction: () -> Unit = { if (spinning) startSpinning() }

    // One Runnable instance, so the same object is posted and removed
    private val spinRunnable = Runnable { spinAction() }

    /**
     * Produces the last-sync label from downloadDate, formatted with the shared short date-time
     * formatter.
     */
    private fun formatLastSync(result: SyncRecord): CharSequence =
            ViewUtils.formatLabeledValue(ViewUtils.getString(R.string.everyfad_sync_status_last_sync), dateFormatter.format(result.downloadDate))

    /**
     * Chooses one of four states: syncing (sync icon, spinning, no date), last sync succeeded
     * (sync icon, date), last sync failed (problem icon, error title, date), or no record
     * (disabled icon, no date).
     */
    private fun updateStatus() {
        // Reads the current combined value rather than the callback arguments, so the initial call
        // and observed changes go through the same path.
        val (syncState, syncResults) = SyncManager.combinedState.value
        // A null result means this user has no recorded sync yet.
        val result = syncResults[user]

        // Equality comparison: any User equal to the one syncing counts as the one syncing.
        if (user == syncState.currentlySyncingUser) {

            iconView.setImageResource(R.drawable.ic_sync_black_24dp)
            startSpinning()
            titleView.setText(R.string.everyfad_sync_status_syncing___.rs())
            dateView.visibility = View.GONE
        } else {
            // Stops the loop in two ways: the flag stops a running animation from scheduling
            // again, and removeCallbacks drops a turn already posted.
            spinning = false
            removeCallbacks(spinRunnable)

            if (result != null) {
                if (result.success) {
                    iconView.setImageResource(R.drawable.ic_sync_black_24dp)
                    titleView.setText(R.string.everyfad_sync_status_sync_successful.rs())
                } else {
                    iconView.setImageResource(R.drawable.ic_sync_problem_black_24dp)
                    val t = R.string.everyfad_sync_status_sync_error.rs()
                    // A failure message, when present, is appended to the error title as a labeled
                    // value; without one only the error title shows.
                    titleView.text = if (result.message != null) {
                        ViewUtils.formatLabeledValue(t, result.message).toString()
                    } else {
                        t
                    }
                }

                // The date is shown for failed syncs too, so it marks the last attempt's download
                // date rather than the last success.
                dateView.visibility = View.VISIBLE
                dateView.text = formatLastSync(result)
            } else {
                iconView.setImageResource(R.drawable.ic_sync_disabled_black_24dp)
                titleView.setText(R.string.everyfad_sync_status_never_synced.rs())
                dateView.visibility = View.GONE
            }
        }
    }

    /**
     * Runs one turn, then the end action waits 500 ms and posts spinRunnable, which calls back
     * here while spinning is still true; one full cycle takes 1200 + 500 = 1700 ms.
     */
    private fun startSpinning() {
        spinning = true

        // Resets to 0 so each turn animates a full -360 degrees instead of stopping at once
        // because the icon already sits at -360.
        iconView.rotation = 0f
        iconView.animate().setDuration(1200).setInterpolator(OvershootInterpolator(1.3f)).withEndAction {
            if (spinning) {
                postDelayed(spinRunnable, 500)
            }
        }.rotation(-360f)
    }

    /**
     * Opens the app's settings activity directly on PrivacyPreferenceFragment with the push
     * privacy group preselected.
     */
    class SettingsClickListener(
            private val context: Context
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // The settings activity class comes from the application instance, which must be an
            // EveryfadApplication or the cast throws.
            context.startActivity(Intent(context, (BaseApplication.getInstance() as EveryfadApplication).settingsActivityClass).apply {
                putExtra(EXTRA_SHOW_FRAGMENT, PrivacyPreferenceFragment::class.java.name)
                putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, Bundle().apply {
                    putString("com.syvorix.android.privacy.preference.PrivacyPreferenceFragment.EXTRA_ACTIVE_GROUP", PrivacyGroups.pushGroup.groupId)
                })
                // Hides the header list so only the requested fragment is shown.
                putExtra(EXTRA_NO_HEADERS, true)
            })
        }
    }
}
