/*
 * Shows an overlay for editing a remote user's profile, driven by reactive observables.
 * onInitialize looks up the account from the Bundle and pushes it into `user`; until then `user`
 * is PENDING. From it come two permission checks and a combined profile load, merged into
 * `dataState`. attachOverlayView builds an EditProfileView that fills its fields once `dataState`
 * is Loaded. Back presses, removal and activity results go to that view first.
 */
package com.syvorix.android.cloud.screen.editUserInfo

import android.content.Intent
import android.os.Bundle
import app.account.AccountManager
import fema.moviesfad.R
import app.account.UserAccount
import app.net.crash.CatastrophicExceptionHandler
import app.user.email.CanChangeEmail
import app.user.username.canchange.CanChangeUsernameRequest
import app.editprofile.BirthdateProvider
import app.editprofile.LoadedValues
import app.editprofile.LoadedValuesCombiner
import app.editprofile.PersonBirthdateProvider
import app.editprofile.PersonNameProvider
import app.editprofile.PersonSexProvider
import app.editprofile.PrecisionProvider
import app.editprofile.ProfileFactory
import app.ui.widget.ModalScrollView
import app.ui.stack2.StackManager
import app.ui.util.dpToPx
import app.download.api.error.Resolvable
import app.view.binding.listen
import app.data.async.fail
import app.data.async.FlowStrategies
import app.data.async.LoadState
import app.data.async.Loaded
import app.data.async.MutableObservable
import app.data.async.Observable
import app.data.async.Retryable
import app.data.async.Signal
import app.data.async.mapSafe as mapLatest
import app.data.async.mapSafe
import app.data.async.flatMap
import f.a.c.o.state.ConstantValueState
import f.a.c.o.state.MutableStateValue
import data.result.transform.ContainsInSet
import data.result.transform.combineAttributes
import data.result.transform.listenWith
import fema.response.exception.ApiException
import com.syvorix.android.design.layoutManager.stackItems.OverlayStackItem
import com.syvorix.android.femaentities.entities.PrivacyLevel
import com.syvorix.android.femaentities.entities.Sex
import com.syvorix.android.femaentities.entities.TimePrecision
import app.util.ViewUtils
import app.util.getResString as getLocalizedString

/**
 * Hands OverlayStackItem a size of 480 dp converted to pixels.
 */
class EditUserInfoStackItem(layoutStackManager: StackManager) :
    OverlayStackItem(layoutStackManager, dpToPx(480)) {

    /**
     * One loaded snapshot built by LoadedValuesCombiner from the two permission flags and the
     * profile values; attachOverlayView reads it to fill the form.
     */
    data class Data(
        val user: UserAccount,
        val canChangeUsername: Boolean,
        val canChangeEmail: Boolean,
        val userInfo: LoadedValues,
    )

    /**
     * Set only by a non-animated attachOverlayView and cleared in onOverlayRemoved, which
     * dereferences it with !!, so it must be set before removal.
     */
    private var editView: EditProfileView? = null
    /**
     * Starts as PENDING, so the states derived from it wait until onInitialize sets a real
     * account.
     */
    private val user: MutableObservable<UserAccount> = MutableStateValue<UserAccount>(Signal.PENDING as Signal<UserAccount>)

    /**
     * Recomputed for each account emitted by `user`. On ApiException it runs catastrophic
     * handling, registers a retry for resolvable errors, and fails with the API error message or
     * the generic connection-error string.
     */
    private val canChangeUsername: Retryable<Boolean> = user.mapLatest { user ->
        try {
            val result = CanChangeUsernameRequest(user).fetch() as CanChangeUsernameRequest.CanChangeUsernameResponse
            result.response
            result.canChange
        } catch (ex: ApiException) {
            if (ex is CatastrophicExceptionHandler) ex.handleCatastrophicException(
                context,
                true,
                false
            )
            if (ex is Resolvable) ex.setOnResolvedListener(usernameResolvedListener, null)
            fail(ex.optFemaError()?.message ?: getLocalizedString(R.string.utils_error_connection_error))
        }
    }

    /**
     * Same steps as canChangeUsername, for the email permission, with its own retry listener.
     */
    private val canChangeEmail: Retryable<Boolean> = user.mapSafe { user ->
        try {
            val result = CanChangeEmail(user).fetch() as CanChangeEmail.Response
            result.response
            result.canChange
        } catch (ex: ApiException) {
            if (ex is CatastrophicExceptionHandler) ex.handleCatastrophicException(
                context,
                true,
                false
            )
            if (ex is Resolvable) ex.setOnResolvedListener(emailResolvedListener, null)
            fail(ex.optFemaError()?.message ?: getLocalizedString(R.string.utils_error_connection_error))
        }
    }

    /**
     * When a resolvable username-check error is resolved, this reruns the check by retrying
     * canChangeUsername.
     */
    private val usernameResolvedListener: Resolvable.ResolvedCallback =
        object : Resolvable.ResultHolder() {
            override fun <T> onResolved(ex: T, payload: Any?) where T : Exception, T : Resolvable {
                canChangeUsername.retry()
            }
        }

    /**
     * The email-check counterpart of usernameResolvedListener, retrying canChangeEmail.
     */
    private val emailResolvedListener: Resolvable.ResolvedCallback =
        object : Resolvable.ResultHolder() {
            override fun <T> onResolved(ex: T, payload: Any?) where T : Exception, T : Resolvable {
                canChangeEmail.retry()
            }
        }

    /**
     * Re-derived whenever `user` changes. It merges both permission states with the profile
     * attributes through LoadedValuesCombiner, so Data is ready only when all three are.
     */
    private val dataState: Retryable<Data> = user.flatMap { user ->
        val canChangeUsername = canChangeUsername
        val canChangeEmail = canChangeEmail
        // A fake account makes this throw IllegalStateException instead of building the profile
        // state.
        val userInfoState = user.user.let { user ->
            (if (!user.isFake()) user else throw IllegalStateException()).let { user ->
                val personState = user.person
                // Treated as nullable below. When it is null, both the birthdate and precision
                // entries fall back to ConstantValueState.NULL_STATE.
                val birthdateState = personState.flatMap(PersonBirthdateProvider(user))

                listOf<Observable<*>>(
                    user.username,
                    user.email(user),
                    user.emailPrivacy(user),
                    personState.flatMap(PersonNameProvider(user)),
                    user.namePrivacy(user),
                    personState.flatMap(PersonSexProvider(user)),
                    user.sexPrivacy(user),
                    user.promotionalEmails(user),
                    birthdateState?.flatMapWithStrategy(FlowStrategies.SYNC, BirthdateProvider())
                        ?: ConstantValueState.NULL_STATE,
                    birthdateState?.flatMapWithStrategy(FlowStrategies.SYNC, PrecisionProvider())
                        ?: ConstantValueState.NULL_STATE,
                    user.birthdatePrivacy(user),
                    ViewUtils.getAll<PrivacyLevel>(PrivacyLevel),
                ).toTypedArray()
                    .combineAttributes(FlowStrategies.ASYNC, ProfileFactory())
            }
        }
        // The element order here is canChangeUsername, canChangeEmail, profile.
        arrayOf<Observable<*>>(canChangeUsername, canChangeEmail, userInfoState)
            .combineAttributes(FlowStrategies.ASYNC, LoadedValuesCombiner(user))
    }

    init {
        // leave the screen once the user is no longer among the pending local actions
        viewTransformer.listenWith(
            arrayOf<Observable<*>>(AccountManager.instance.userData.localActionsPending, user)
                .combineAttributes(FlowStrategies.DEFAULT, ContainsInSet()),
            false
        ) {
            // Pending or failed states are ignored. Only a Loaded false from ContainsInSet
            // triggers removal.
            if (it is Loaded && !it.value)
                requestRemoval()
        }

    }

    override fun onInitialize(data: Bundle?) {
        // A null Bundle, or a uid that findUser does not resolve, ends in IllegalStateException.
        val user = data?.let {
            AccountManager.instance.findUser(it.getString("userUid", null))
        } ?: throw IllegalStateException("userUid == null")
        // Local accounts are rejected here, before any loading starts, because setting `user` is
        // what starts the derived requests.
        if (user.isLocal) throw IllegalArgumentException("Cannot edit a local user!")
        this.user.setValue(user)
    }

    /**
     * The view gets the first chance to consume removal. If handleBackPress returns true the item
     * stays; with no view it is popped directly.
     */
    override fun requestRemoval() {
        editView?.apply {
            if (this.handleBackPress()) return
        }
        stack.requestPop(this)
    }

    /**
     * Only pops animate; pushes appear without animation.
     */
    override fun canAnimate(isPop: Boolean) = isPop
    /**
     * False until attachOverlayView has set editView.
     */
    override fun onBackPressed() = editView?.handleBackPress() ?: false
    /**
     * Disposes the two text fields before dropping the reference, so nothing keeps listening after
     * the overlay is gone.
     */
    override fun onOverlayRemoved(overlayLayoutView: ModalScrollView) {
        editView!!.apply {
            emailField.dispose()
            usernameField.dispose()
        }
        editView = null
    }

    override fun attachOverlayView(
        overlayLayoutView: ModalScrollView,
        animate: Boolean,
    ) {
        // The first callback starts activities for results through the stack host; the second pops
        // this item.
        val view = EditProfileView(context, { intent: Intent, requestCode: Int ->
            stack.host.startActivityForResult(intent, requestCode)
        }, { stack.requestPop(this) })

        view.userState.setSource(dataState)

        // Reads dataState.value directly and returns early unless it is Loaded, so the fields stay
        // untouched while loading or after failure.
        view.listen(dataState) {
            val state = dataState.value
            if (state !is Loaded) return@listen
            val data = state.value
            val userInfo = data.userInfo
            view.apply {
                // Re-checks that the loaded account is not local and throws
                // IllegalArgumentException otherwise.
                this.userInfo = if (!data.user.isLocal) data.user
                else throw IllegalArgumentException("Cannot edit a local user!")
                this.initialInfo = userInfo
                usernameEditable = data.canChangeUsername
                emailEditable = data.canChangeEmail
                // All four privacy selectors receive the same list of privacy levels.
                emailPrivacy.allPrivacyLevels.setValue(
                    userInfo.allPrivacyLevels)
                namePrivacy.allPrivacyLevels.setValue(
                    userInfo.allPrivacyLevels)
                sexPrivacy.allPrivacyLevels.setValue(
                    userInfo.allPrivacyLevels)
                birthdatePrivacy.allPrivacyLevels.setValue(
                    userInfo.allPrivacyLevels)
                usernameField.setInitialValue(userInfo.username)
                emailField.setInitialValue(userInfo.email)
                emailPrivacy.privacyLevel.setValue(userInfo.emailPrivacy)
                completeNameField.setInitialValue(userInfo.name)
                namePrivacy.privacyLevel.setValue(userInfo.namePrivacy)
                sexSelector.run {
                    val s = Sex.toStaticSex(userInfo.sex)
                    val idx = sexes.indexOf(s)
                    // Position 0 is used when the sex is not in `sexes`, so list entries are
                    // shifted by one. For example, index 1 in `sexes` selects position 2.
                    setSelection(if (idx >= 0) idx + 1 else 0)
                    selectedSex = s
                }
                sexPrivacy.privacyLevel.setValue(userInfo.sexPrivacy)
                promotionalEmailsBox.isChecked = userInfo.promotionalEmails
                val birthdate = userInfo.birthdate
                if (birthdate != null) {
                    val precision = userInfo.birthdatePrecision
                    if (precision != null) {
                        // precision ordinals 2..7 include the day, 8 the month, 9..12 only the year
                        when (TimePrecision.toTemporalPrecision(precision.uid).ordinal) {
                            in 2..7 -> {
                                // Example: ordinal 5 sets day, month and year; ordinal 8 sets
                                // month and year; ordinal 10 sets only the year; ordinal 1 throws.
                                birthdatePicker.dayOfMonth.value = birthdate.dayOfMonth
                                birthdatePicker.month.value = birthdate.month
                            }
                            8 -> birthdatePicker.month.value = birthdate.month
                            in 9..12 -> {
                            }
                            else -> throw IllegalStateException("Unknown time precision ${precision.uid}")
                        }
                        // Reached for every precision that did not throw. With a null birthdate or
                        // null precision, the picker is left unset.
                        birthdatePicker.year.value = birthdate.year
                    }
                }
                birthdatePrivacy.privacyLevel.setValue(userInfo.birthdatePrivacy)
                // Called after every field has been assigned, so the view recomputes its state
                // from the complete set of values.
                updateState()
            }
        }

        overlayLayoutView.contentFrame.addView(view)

        // With animate true the view is added but not stored, and its fields are disposed at once.
        // Back presses and activity results then do not reach it.
        if (!animate) editView = view
        else {
            view.apply {
                emailField.dispose()
                usernameField.dispose()
            }
        }

    }

    /**
     * Forwards the result to the stored view, or returns false when there is none.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        editView?.handleActivityResult(requestCode, resultCode, data) ?: false
}
