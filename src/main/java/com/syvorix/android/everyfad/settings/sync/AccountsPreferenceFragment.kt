/*
 * A settings screen that lists the signed-in accounts, offers log-in, sign-up, local data transfer
 * and local data deletion, and lets the user pick a sync interval. Listeners registered at
 * construction watch the user list and the local-data flags, and re-run populateAccounts or
 * updateLocalDataPreferences through MainThread.postOrRun. onCreate loads the XML, wires the click
 * handlers by index through PreferenceActionListener, fills the interval choices, and then runs
 * both refresh methods once so the screen starts in the current state.
 */
package com.syvorix.android.everyfad.settings.sync

import android.content.Intent
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceCategory
import android.view.MenuItem
import com.syvorix.android.cloud.screen.LoginStackItem
import com.syvorix.android.cloud.screen.UserProfileStackItem
import com.syvorix.android.cloud.screen.signUp.SignUpStackItem
import com.syvorix.android.utils.preferences.IntegerListPreference
import app.account.AccountManager
import app.view.main.MainThread
import fema.moviesfad.R
import app.sync.SyncApplication
import app.sync.UserTransfer
import app.ui.theme.DesignApplication
import app.ui.theme.TintablePreferenceFragment
import app.ui.util.TimeIntervalFormatter
import f.a.c.observer.ChangeListener
import app.prefs.FlowPreference

class AccountsPreferenceFragment : TintablePreferenceFragment() {

	/**
	 * Rebuilds the account rows whenever the user list changes, going through MainThread.postOrRun
	 * before touching preferences.
	 */
	val accountsListener = ChangeListener<Any> { _, _ ->
		MainThread.postOrRun(false) {
			populateAccounts()
		}
	}
	/**
	 * Shared by two sources, the transfer flag and the local-data flag, because both affect the
	 * same two preferences.
	 */
	val localDataListener = ChangeListener<Any> { _, _ ->
		MainThread.postOrRun(false) {
			updateLocalDataPreferences()
		}
	}

	/**
	 * Both listener properties are declared above this block because Kotlin runs initializers in
	 * textual order, so moving them below it would register null listeners.
	 */
	init {
		AccountManager.instance.userData.users.asFlow().listenerSet().addListener(accountsListener)
		UserTransfer.canTransfer.listenerSet().addListener(localDataListener)
		SyncApplication.instance.localUserHasData.value.listenerSet().addListener(localDataListener)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		addPreferencesFromResource(R.xml.pref_data_accounts)
		setHasOptionsMenu(true)
		val accounts = findPreference("accounts") as PreferenceCategory

		// The indices 0 to 3 must match the branches in PreferenceActionListener, so a change to
		// one needs the same change to the other.
		accounts.findPreference("log_in").onPreferenceClickListener = PreferenceActionListener(0, this)
		accounts.findPreference("sign_up").onPreferenceClickListener = PreferenceActionListener(1, this)

		findPreference("transfer_local_account").onPreferenceClickListener = PreferenceActionListener(2, this)
		findPreference("delete_local_data").onPreferenceClickListener = PreferenceActionListener(3, this)

		val syncFrequency = findPreference(getString(R.string.everyfad_preference_key_sync_frequency)) as IntegerListPreference
		// Values are minute counts as strings, such as "90". Labels are formatted from
		// milliseconds: 90 becomes 5,400,000 ms with -1, and 180 uses -2 because it divides evenly
		// by 60.
		syncFrequency.entryValues = syncIntervalMinutes.map { "$it" }.toTypedArray()
		syncFrequency.entries = syncIntervalMinutes.map {
			TimeIntervalFormatter.LONG.format(it * 60 * 1000L, if (it % 60 == 0) -2 else -1)
		}.toTypedArray()
		syncFrequency.onPreferenceChangeListener = Preference.OnPreferenceChangeListener(::onPreferenceValueChange)
		syncFrequency.pref(syncFrequency.preferenceManager.sharedPreferences.all[syncFrequency.key])

		populateAccounts()
		updateLocalDataPreferences()
	}

	/**
	 * When transfer is disabled, the summary gives the reason: no regular account is logged in, or
	 * there is no local data on this device.
	 */
	fun updateLocalDataPreferences() {
		findPreference("transfer_local_account").apply {
			val canTransfer = UserTransfer.canTransfer.value
			isEnabled = canTransfer
			summary = if (canTransfer) {
				null
			} else {
				if (!AccountManager.instance.userData.hasRegularAccount.value) {
					R.string.everyfad_common_accounts_local_account_no_regular_account_logged_in
				} else {
					R.string.everyfad_common_accounts_local_account_no_local_data_on_this_device
				}.getString()
			}
		}
		findPreference("delete_local_data").apply {
			val hasData = SyncApplication.instance.localUserHasData.value.value
			isEnabled = hasData
			summary = if (hasData) {
				null
			} else {
				R.string.everyfad_common_accounts_local_account_no_local_data_on_this_device.getString()
			}
		}
	}


	fun populateAccounts() {
		// Returns early while the fragment has no activity, because FlowPreference needs one.
		val activity = activity ?: return
		val accounts = findPreference("accounts") as PreferenceCategory?

		if (accounts != null) {
			// The last two rows of the category are kept, and every account row before them is
			// removed, so each call rebuilds the list without duplicates.
			while (accounts.preferenceCount > 2) { //Prima rimuovo tutti i conti
				accounts.removePreference(accounts.getPreference(0))
			}

			accounts.apply {
				AccountManager.instance.userData.users.snapshot().forEach { basicUserInfo ->
					val user = basicUserInfo.user
					// Fake users get no row.
					if (!user.isFake()) { //Non considero questo account
						val preference = FlowPreference(activity).apply {
							// Order 0 sorts each account row ahead of the fixed rows, which is
							// what the removal loop above relies on.
							order = 0
							titleFlow.bindTo(user.email(user).toFlow())
							setIcon(R.drawable.ic_person_black_24dp)
							onPreferenceClickListener = Preference.OnPreferenceClickListener {
								UserProfileStackItem.open(getActivity(), user, user)
								return@OnPreferenceClickListener true
							}
						}
						addPreference(preference)
					}
				}
			}
		}
		// Tint is applied again so that the newly added rows match the rest of the screen.
		tintPreferences(this, null, 1, null)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			// The home button starts the current activity's class again instead of going back.
			startActivity(Intent(activity, activity.javaClass))
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	private class PreferenceActionListener(private val index: Int, private val fragment: AccountsPreferenceFragment) : Preference.OnPreferenceClickListener {
		override fun onPreferenceClick(preference: Preference): Boolean {
			// Log-in and sign-up return true, transfer and delete return false, and any other
			// index throws.
			return when (index) {
				0 -> {
					DesignApplication.instance.startItemSimple(fragment.activity, LoginStackItem::class.java, null)
					return true
				}
				1 -> {
					DesignApplication.instance.startItemSimple(fragment.activity, SignUpStackItem::class.java, null)
					return true
				}
				2 -> {
					UserTransfer.dialogs.promptTransfer(fragment.activity)
					return false
				}
				3 -> {
					UserTransfer.dialogs.showDeleteLocalDataDialog(fragment.activity)
					return false
				}
				else -> throw NullPointerException()
			}
		}
	}

	/**
	 * A representation of the available sync intervals, in minutes
	 */
	val syncIntervalMinutes = intArrayOf(
			60,
			90,
			180,
			360,
			12 * 60,
			24 * 60,
			2 * 24 * 60,
			4 * 24 * 60)
}
